/*
 * Serializable bean for a bank card: bank name, card number, and two pay-channel ids, each with a
 * plain getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 银行卡。
 */
public class BankCardEntity implements Serializable {
    private String bankName;
    /**
     * The card number is stored as given text, with no masking or format check.
     */
    private String cardNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    // 已签约（绑定）的支付通道，银行卡支付时使用
    private String passengerPayChannelId;
    /**
     * This id sits next to passengerPayChannelId, but the class does not link the two ids or check
     * either one.
     */
    private String payChannelId;

    public String getPassengerPayChannelId() {
        return passengerPayChannelId;
    }

    public void setPassengerPayChannelId(String passengerPayChannelId) {
        this.passengerPayChannelId = passengerPayChannelId;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }
}
