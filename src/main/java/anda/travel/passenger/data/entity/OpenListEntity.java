/*
 * Serializable bean for one opened city: a default flag, a latitude and longitude pair, and an
 * area code, each with a plain getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 开通城市。
 */
public class OpenListEntity implements Serializable {
    /**
     * The flag is an int. The class gives its values no meaning, and it reads 0 when unset.
     */
    private int isDefault;
    private double lat;
    private double lng;
    private String adcode;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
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

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }
}
