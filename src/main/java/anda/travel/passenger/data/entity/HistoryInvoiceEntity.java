/*
 * Serializable bean for one past invoice request. It holds the creation time, amount, invoice
 * header, recipient and mobile, courier name and tracking number, invoice number, a remark, and a
 * status code. Each field has a plain getter and setter, and no checks are made.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 开票历史。
 */
public class HistoryInvoiceEntity implements Serializable {
    private long createTime;
    /**
     * The amount is a double here, unlike BalanceDetailEntity, which keeps money as text.
     */
    private double money;
    private String header;
    private String recipient;
    private String mobile;
    private String expressName;
    /**
     * The tracking number is a String, so leading zeros and letters in it are kept as given.
     */
    private String singleNumber;
    private String invoiceNo;
    private String remark;
    // 1 待开票，2 待寄出，3 已寄出，4 已作废
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getSingleNumber() {
        return singleNumber;
    }

    public void setSingleNumber(String singleNumber) {
        this.singleNumber = singleNumber;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The raw code is returned, and turning it into display text is left to the caller. An unset
     * value reads as 0, which is outside the listed codes.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
