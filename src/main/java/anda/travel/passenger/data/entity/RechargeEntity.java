/*
 * Describes one recharge tier as two strings: the amount and the bonus given with it.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 充值档位。
 */
public class RechargeEntity implements Serializable {
    /**
     * Text, not a number, so comparing or adding tiers requires parsing first.
     */
    private String money;
    // 充值赠送金额
    private String giveMoney;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }
}
