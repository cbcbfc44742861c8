/*
 * Serializable bean for one business line: its uuid, an entBusiUuid, and a display name.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 业务线。
 */
public class BusinessEntity implements Serializable {
    private String uuid;
    /**
     * This is a second id beside uuid. HomeOrderEntity and OrderEntity also carry a field of this
     * same name.
     */
    private String entBusiUuid;
    // 业务线名称（首页显示）
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
