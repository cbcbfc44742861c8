/*
 * Holds a passenger's token, identity, profile, verification status, coupon count and wallet
 * figures as one Serializable bean. Each field has a getter and setter that only read or write it,
 * with no checks or derived values.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 乘客信息。
 */
public class PassengerEntity implements Serializable {
    /**
     * Kept as given; nothing here validates, refreshes or clears it.
     */
    private String token;
    private String uuid;
    private String mobile;
    private String nickname;
    private String avatar;
    // 1 男，2 女
    private String sex;
    /**
     * Name and ID number are plain strings with no format checks in this class.
     */
    private String actualName;
    private String idcard;
    // 1 已实名认证
    private int certStatus;
    /**
     * Money fields are doubles here, while recharge is a String, and the bean converts none of
     * them.
     */
    private double balance;
    /**
     * A count that reads 0 when never set.
     */
    private int couponNum;
    /**
     * Held as text, unlike the double balance fields, so any arithmetic needs it parsed first.
     */
    private String recharge;
    private double invoiceBalance;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the code as text, so callers compare against "1" or "2" as strings, not ints.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Reads 0 when never set, which is not the single value the field comment names.
     */
    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public double getInvoiceBalance() {
        return invoiceBalance;
    }

    public void setInvoiceBalance(double invoiceBalance) {
        this.invoiceBalance = invoiceBalance;
    }
}
