package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 银行卡。
 */
public class BankCardEntity implements Serializable {
}
