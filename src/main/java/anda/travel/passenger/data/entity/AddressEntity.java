/*
 * Serializable address bean for a trip's start or end point: title, street address, city, area
 * code, latitude, longitude and a point-of-interest id. createFrom copies an AirportEntity into a
 * new instance, so that an airport terminal can be used wherever an address is expected.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 地址（起点 / 终点）。
 */
public class AddressEntity implements Serializable {
    private String title;
    private String address;
    private String city;
    private String adCode;
    private double lat;
    private double lng;
    private String poiId;

    /**
     * 由机场航站楼生成地址：名称作为标题。
     */
    public static AddressEntity createFrom(AirportEntity airport) {
        // The airport's getters are called directly, so a null airport throws
        // NullPointerException.
        AddressEntity entity = new AddressEntity();
        entity.setTitle(airport.getName());
        entity.setAddress(airport.getAddress());
        entity.setCity(airport.getCity());
        // The airport's getAdcode (lowercase c) feeds setAdCode here, because the two classes
        // spell this field differently.
        entity.setAdCode(airport.getAdcode());
        entity.setLat(airport.getLat());
        entity.setLng(airport.getLng());
        // poiId is never copied from the airport, so an address built this way has a null poiId.
        return entity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAdCode() {
        return adCode;
    }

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

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
