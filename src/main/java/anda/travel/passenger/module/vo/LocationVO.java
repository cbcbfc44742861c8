/*
 * One marker on the map, tagged as my location, origin or destination.
 */
package anda.travel.passenger.module.vo;

import com.amap.api.maps.model.LatLng;

/**
 * 地图上的一个地点标记（我的位置、起点或终点）。
 */
public class LocationVO {

    /**
     * The type tells the map which marker to draw for this point.
     */
    public enum LocationVOType {
        MY_LOCATION, ORIGIN, DEST
    }

    private LatLng latLng;
    private String address;
    private LocationVOType type;

    public LocationVO(LatLng latLng, String address, LocationVOType type) {
        this.latLng = latLng;
        this.address = address;
        this.type = type;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }

    public LocationVOType getType() {
        return type;
    }
}
