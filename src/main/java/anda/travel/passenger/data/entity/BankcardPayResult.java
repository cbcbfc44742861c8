package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 银行卡支付结果。
 */
public class BankcardPayResult implements Serializable {
}
