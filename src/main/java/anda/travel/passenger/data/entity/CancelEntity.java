package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 取消订单详情。
 */
public class CancelEntity implements Serializable {
}
