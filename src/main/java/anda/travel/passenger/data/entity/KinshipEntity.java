package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 亲情账户。
 */
public class KinshipEntity implements Serializable {
    private String uuid;
    private String mainAccountNickname;
    private Double mainAccountAmount;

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
}
