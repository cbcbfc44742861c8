/*
 * Serializable bean for one line of a fare breakdown: a label, an amount as a double, and an int
 * coupon flag.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 费用明细项。
 */
public class CostItemEntity implements Serializable {
    private String item;
    private double cost;
    // 是否优惠券抵扣项
    private int isCounpon;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    /**
     * The flag is an int rather than a boolean, and it reads 0 when unset.
     */
    public int getIsCounpon() {
        return isCounpon;
    }

    public void setIsCounpon(int isCounpon) {
        this.isCounpon = isCounpon;
    }
}
