/*
 * Serializable bean for one airport terminal: name, street address, city, area code and
 * coordinates, each with a plain getter and setter. AddressEntity.createFrom reads these fields to
 * turn a terminal into a trip address, using the name as the title.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 机场航站楼。
 */
public class AirportEntity implements Serializable {
    private String name;
    private String address;
    private String city;
    /**
     * The field is spelled adcode here but adCode in AddressEntity, and each class's accessor
     * names follow its own spelling.
     */
    private String adcode;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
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
