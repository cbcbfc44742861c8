/*
 * Holds one latitude and longitude pair of a trip's actual track as a Serializable bean;
 * RealPointLibEntity.createFrom copies it into a LitePal row.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 行程实际轨迹点。
 */
public class RealPointEntity implements Serializable {
    private double lat;
    private double lng;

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
