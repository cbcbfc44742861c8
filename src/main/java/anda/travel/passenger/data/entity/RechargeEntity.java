package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 充值档位。
 */
public class RechargeEntity implements Serializable {
}
