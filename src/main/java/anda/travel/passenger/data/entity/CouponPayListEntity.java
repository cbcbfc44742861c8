/*
 * Serializable wrapper around the list of coupons usable for one payment. The list is stored and
 * returned by reference and is null until set.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支付可用优惠券列表。
 */
public class CouponPayListEntity implements Serializable {
    // 本单可用的优惠券
    private List<CouponEntity> couponList;

    public List<CouponEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponEntity> couponList) {
        this.couponList = couponList;
    }
}
