package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 银行卡充值结果。
 */
public class BankcardRechargeResult implements Serializable {
}
