/*
 * Serializable bean for one coupon: uuid, a type code, amount text, name, expiry text and usage
 * instructions, each with a plain getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 优惠券。
 */
public class CouponEntity implements Serializable {
    private String uuid;
    // 1 金额券，2 折扣券
    private int type;
    /**
     * The amount is held as text whatever the coupon type, and the class does no parsing of it.
     */
    private String money;
    private String name;
    /**
     * The expiry is a String, not a timestamp, so no date comparison happens here.
     */
    private String useEndTime;
    private String instruction;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * An unset type reads as 0, which is neither of the two listed codes.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
