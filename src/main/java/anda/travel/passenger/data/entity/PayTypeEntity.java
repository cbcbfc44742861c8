package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 支付方式。
 */
public class PayTypeEntity implements Serializable {
}
