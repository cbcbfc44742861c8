/*
 * Serializable bean for one balance-history row: a remark, a creation time as a long, and the
 * amount.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 余额明细。
 */
public class BalanceDetailEntity implements Serializable {
    private String remark;
    private long createTime;
    /**
     * The amount is held as a String, so callers parse or format it themselves. No arithmetic
     * happens here.
     */
    private String money;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
