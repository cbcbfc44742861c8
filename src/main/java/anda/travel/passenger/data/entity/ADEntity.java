package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 首页广告详情。
 */
public class ADEntity implements Serializable {
}
