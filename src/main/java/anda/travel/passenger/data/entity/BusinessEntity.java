package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 业务线。
 */
public class BusinessEntity implements Serializable {
    private String uuid;
    private String entBusiUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }
}
