/*
 * Serializable bean that pairs a car level's uuid with its display name.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 车型（车辆级别）。
 */
public class CarTypeEntity implements Serializable {
    // 车辆级别 uuid（询价结果以它为键，下单的 vehLvUuid）
    private String uuid;
    /**
     * The name is display text only. The class never uses it as a key.
     */
    private String name;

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
}
