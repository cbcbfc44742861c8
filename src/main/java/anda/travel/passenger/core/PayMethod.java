package anda.travel.passenger.core;

/**
 * 支付方式。
 */
public enum PayMethod {
    /**
     * Six payment methods; reordering the constants changes their ordinal() values.
     */
    BALANCE_PAY, ALI_PAY, WECHAT_PAY, KINSHIP_PAY, BANK_PAY, CASH_PAY
}
