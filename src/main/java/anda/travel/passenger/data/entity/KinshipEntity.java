/*
 * Serializable bean for one family-account link: its uuid, the main account's nickname and amount,
 * and this member's own name, mobile and relation to the main account.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 亲情账户。
 */
public class KinshipEntity implements Serializable {
    private String uuid;
    private String mainAccountNickname;
    /**
     * This is a boxed Double, so a missing amount stays null instead of reading 0.0. Callers that
     * unbox it must check for null first.
     */
    private Double mainAccountAmount;
    // 亲情账户本人的称呼、手机号码和与主账户的关系
    private String nickName;
    private String mobile;
    /**
     * The relation is kept as free text, and the class does not restrict it to fixed values.
     */
    private String relationShip;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMainAccountNickname() {
        return mainAccountNickname;
    }

    public void setMainAccountNickname(String mainAccountNickname) {
        this.mainAccountNickname = mainAccountNickname;
    }

    public Double getMainAccountAmount() {
        return mainAccountAmount;
    }

    public void setMainAccountAmount(Double mainAccountAmount) {
        this.mainAccountAmount = mainAccountAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }
}
