/*
 * Describes one payment option: an int type code, a name and a list of family accounts for the
 * family-account case.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支付方式。
 */
public class PayTypeEntity implements Serializable {
    // 1 余额 2 微信 3 支付宝 4 亲情账户 5 银行卡 6 现金
    private int payType;
    /**
     * A plain string with no link to the type code.
     */
    private String name;
    // 亲情账户支付时可用的亲情账户
    private List<KinshipEntity> familyAccounts;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null unless set, and nothing in this bean ties the list to type code 4 or clears it for
     * other codes.
     */
    public List<KinshipEntity> getFamilyAccounts() {
        return familyAccounts;
    }

    public void setFamilyAccounts(List<KinshipEntity> familyAccounts) {
        this.familyAccounts = familyAccounts;
    }
}
