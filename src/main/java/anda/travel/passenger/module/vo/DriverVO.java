/*
 * The order's driver, with setters for each field and the position exposed only as a LatLng.
 */
package anda.travel.passenger.module.vo;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 订单中的司机，由 OrderVO.createFrom 经 fastjson 按 JSON 键填入（driver 对象）。
 */
public class DriverVO implements Serializable {
    private String uuid;
    private String name;
    private String phone;
    private String plateNumber;
    private String vehicleColor;
    private String vehicleBrand;
    // 司机位置；只存经纬度，getLatLng 每次新建（LatLng 不可序列化，也没有无参构造）
    private double lat;
    /**
     * No getters exist for the raw coordinates; readers use getLatLng.
     */
    private double lng;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public LatLng getLatLng() {
        // Each call returns a new object; before the setters run it gives (0, 0).
        return new LatLng(lat, lng);
    }
}
