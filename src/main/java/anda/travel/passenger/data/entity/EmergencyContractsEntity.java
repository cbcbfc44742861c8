/*
 * Serializable bean for one emergency contact: uuid, name, mobile number, and an int selectStatus,
 * each with a plain getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 紧急联系人。
 */
public class EmergencyContractsEntity implements Serializable {
    private String uuid;
    private String name;
    private String mobile;
    /**
     * The status is an int rather than a boolean. No value range is enforced, and it starts at 0.
     */
    private int selectStatus;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
