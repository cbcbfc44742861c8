/*
 * Holds the four ids a signed bank-card payment needs, passed to the verification page.
 */
package anda.travel.passenger.module.vo;

import java.io.Serializable;

/**
 * 签约银行卡支付所需的参数（传给验证码页面）。
 */
public class BankCardPayVO implements Serializable {
    private String passengerPayChannelId;
    private String orderUuid;
    private String couponUuid;
    private String payChannelId;

    /**
     * All four parameters are Strings, so swapping two still compiles; keep the argument order as
     * declared.
     */
    public BankCardPayVO(String passengerPayChannelId, String orderUuid, String couponUuid, String payChannelId) {
        this.passengerPayChannelId = passengerPayChannelId;
        this.orderUuid = orderUuid;
        this.couponUuid = couponUuid;
        this.payChannelId = payChannelId;
    }

    public String getPassengerPayChannelId() {
        return passengerPayChannelId;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public String getPayChannelId() {
        return payChannelId;
    }
}
