/*
 * Holds system configuration values as one Serializable bean: a free-shipping amount, invoice
 * content text, an int recharge-entry flag and an emergency-method code.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 系统配置。
 */
public class SysConfigEntity implements Serializable {
    // 包邮金额
    private String freeShippingAmount;
    private String invoiceContent;
    // 1 显示充值入口
    private int rchgInlet;
    // 2 表示直接拨打 110
    private String emergency_methods;

    /**
     * Returned as text, so any numeric comparison needs it parsed first.
     */
    public String getFreeShippingAmount() {
        return freeShippingAmount;
    }

    public void setFreeShippingAmount(String freeShippingAmount) {
        this.freeShippingAmount = freeShippingAmount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    /**
     * Reads 0 when never set, so an unfilled bean does not carry the value 1 named in the field
     * comment.
     */
    public int getRchgInlet() {
        return rchgInlet;
    }

    public void setRchgInlet(int rchgInlet) {
        this.rchgInlet = rchgInlet;
    }

    /**
     * The field is a String, so the value its comment names is the text "2", not the int 2.
     */
    public String getEmergency_methods() {
        return emergency_methods;
    }

    public void setEmergency_methods(String emergency_methods) {
        this.emergency_methods = emergency_methods;
    }
}
