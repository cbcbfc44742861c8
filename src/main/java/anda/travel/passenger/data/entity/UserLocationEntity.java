/*
 * Holds an area code and a latitude and longitude as a Serializable bean.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 最后一次定位信息。
 */
public class UserLocationEntity implements Serializable {
    private String adCode;
    /**
     * Coordinates read 0.0 when never set, which is itself a valid point, so an unset bean cannot
     * be told apart by its values.
     */
    private double lat;
    private double lng;

    public void setAdCode(String adCode) {
        this.adCode = adCode;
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
