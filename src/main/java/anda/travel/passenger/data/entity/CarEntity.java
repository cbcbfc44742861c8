/*
 * Serializable bean for one nearby car: a uuid plus latitude and longitude as doubles, which read
 * 0.0 when unset.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 附近车辆。
 */
public class CarEntity implements Serializable {
    private String uuid;
    private double lat;
    private double lng;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
