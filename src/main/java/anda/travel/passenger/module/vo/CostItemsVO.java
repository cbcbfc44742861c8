/*
 * One fee line in the cost breakdown, copied field by field from its entity.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.data.entity.CostItemEntity;

import java.io.Serializable;

/**
 * 费用明细项。
 */
public class CostItemsVO implements Serializable {
    private String item;
    private double cost;
    // 是否优惠券抵扣项（0 否）
    private int isCounpon;

    public static CostItemsVO createFrom(CostItemEntity entity) {
        // The cost is copied as a double, not rounded.
        CostItemsVO vo = new CostItemsVO();
        vo.item = entity.getItem();
        vo.cost = entity.getCost();
        vo.isCounpon = entity.getIsCounpon();
        return vo;
    }

    public String getItem() {
        return item;
    }

    public double getCost() {
        return cost;
    }

    public int getIsCounpon() {
        return isCounpon;
    }
}
