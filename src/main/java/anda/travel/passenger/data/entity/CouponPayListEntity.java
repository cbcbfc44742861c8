package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 支付可用优惠券列表。
 */
public class CouponPayListEntity implements Serializable {
}
