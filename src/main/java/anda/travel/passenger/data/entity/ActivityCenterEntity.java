package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 活动中心 / 消息条目。
 */
public class ActivityCenterEntity implements Serializable {
}
