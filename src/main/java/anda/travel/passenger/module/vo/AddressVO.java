/*
 * UI model for a trip start or end point, built from an airport, a live location or a saved
 * address, and turned back into a saved address by toEntity.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.data.entity.AddressEntity;
import anda.travel.passenger.data.entity.AirportEntity;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;

/**
 * 地址（起点 / 终点）的界面模型。
 */
public class AddressVO implements Serializable {
    private String title;
    private String address;
    private String city;
    private String adCode;
    private double lat;
    private double lng;
    private String poiId;

    /**
     * 机场航站楼：名称作为标题。
     */
    public static AddressVO createFrom(AirportEntity airport) {
        // Airports carry no POI id, so poiId stays null here.
        AddressVO vo = new AddressVO();
        vo.title = airport.getName();
        vo.address = airport.getAddress();
        vo.city = airport.getCity();
        vo.adCode = airport.getAdcode();
        vo.lat = airport.getLat();
        vo.lng = airport.getLng();
        return vo;
    }

    /**
     * 当前定位：POI 名称作为标题。
     */
    public static AddressVO createFrom(AMapLocation location) {
        // Copies from the location SDK object; the POI name can differ from the street address
        // kept in address.
        AddressVO vo = new AddressVO();
        vo.title = location.getPoiName();
        vo.address = location.getAddress();
        vo.city = location.getCity();
        vo.adCode = location.getAdCode();
        vo.lat = location.getLatitude();
        vo.lng = location.getLongitude();
        return vo;
    }

    /**
     * 保存的地址；没有保存的地址（null）得到 null。
     */
    public static AddressVO createFrom(AddressEntity entity) {
        // Callers must handle a null result when nothing is saved.
        if (entity == null) return null;

        AddressVO vo = new AddressVO();
        vo.title = entity.getTitle();
        vo.address = entity.getAddress();
        vo.city = entity.getCity();
        vo.adCode = entity.getAdCode();
        vo.lat = entity.getLat();
        vo.lng = entity.getLng();
        vo.poiId = entity.getPoiId();
        return vo;
    }

    /**
     * Copies every field, poiId included, so an address built from an entity comes back the same.
     * poiId has no getter and leaves only through here.
     */
    public AddressEntity toEntity() {
        AddressEntity entity = new AddressEntity();
        entity.setTitle(title);
        entity.setAddress(address);
        entity.setCity(city);
        entity.setAdCode(adCode);
        entity.setLat(lat);
        entity.setLng(lng);
        entity.setPoiId(poiId);
        return entity;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
