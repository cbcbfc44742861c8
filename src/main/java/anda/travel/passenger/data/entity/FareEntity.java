/*
 * Serializable bean for a fare estimate or trip fare: pricing flags, the total, a benefit id, the
 * coupon amount, a remark, and a list of cost items that break the total down.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 费用（预估 / 行程费用）。
 */
public class FareEntity implements Serializable {
    // 2 表示有定价
    private int isDenominated;
    private double totalFare;
    /**
     * This is an int flag beside isDenominated. The class ties no meaning to its values.
     */
    private int isValuation;
    private String benefitUuid;
    /**
     * This is a boxed Double, so it can be null when no coupon amount is present. totalFare, by
     * contrast, falls back to 0.0.
     */
    private Double couponMoney;
    private String remark;
    /**
     * Each CostItemEntity carries its own label, amount and coupon flag. The list is null until
     * set.
     */
    private List<CostItemEntity> costItemBean;

    public int getIsDenominated() {
        return isDenominated;
    }

    public void setIsDenominated(int isDenominated) {
        this.isDenominated = isDenominated;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public int getIsValuation() {
        return isValuation;
    }

    public void setIsValuation(int isValuation) {
        this.isValuation = isValuation;
    }

    public String getBenefitUuid() {
        return benefitUuid;
    }

    public void setBenefitUuid(String benefitUuid) {
        this.benefitUuid = benefitUuid;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CostItemEntity> getCostItemBean() {
        return costItemBean;
    }

    public void setCostItemBean(List<CostItemEntity> costItemBean) {
        this.costItemBean = costItemBean;
    }
}
