package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 微信支付参数。
 */
public class WechatEntity implements Serializable {
}
