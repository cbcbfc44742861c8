/*
 * One car to draw on the map: its position, type and id.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.core.CarType;

import com.amap.api.maps.model.LatLng;

/**
 * 地图上的一辆车。
 */
public class CarVO {
    /**
     * Unlike most view models here, this class is not Serializable.
     */
    private LatLng latLng;
    private CarType carType;
    private String carId;

    public CarVO(LatLng latLng, CarType carType, String carId) {
        this.latLng = latLng;
        this.carType = carType;
        this.carId = carId;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public CarType getCarType() {
        return carType;
    }

    public String getCarId() {
        return carId;
    }
}
