/*
 * Trip cost for the payment panel: total fare, coupon deduction and the fee lines built from a
 * fare entity.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.data.entity.CostItemEntity;
import anda.travel.passenger.data.entity.FareEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 行程费用（支付面板显示）。
 */
public class CostVO implements Serializable {
    private double totalFare;
    // 优惠券抵扣，没有优惠时为 null
    private Double couponMoney;
    /**
     * Starts empty, so a fare without fee lines gives an empty list, not null.
     */
    private List<CostItemsVO> costItems = new ArrayList<>();

    public static CostVO createFrom(FareEntity fare) {
        CostVO vo = new CostVO();
        vo.totalFare = fare.getTotalFare();
        vo.couponMoney = fare.getCouponMoney();
        if (fare.getCostItemBean() != null) {
            for (CostItemEntity item : fare.getCostItemBean()) {
                vo.costItems.add(CostItemsVO.createFrom(item));
            }
        }
        return vo;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public List<CostItemsVO> getCostItems() {
        // Returns the live list, so callers' changes show up in this object.
        return costItems;
    }
}
