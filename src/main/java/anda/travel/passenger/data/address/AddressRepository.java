/*
 * In-memory store for the chosen start and end addresses and the last map position, handed out as
 * Observables. The values last only as long as this object and are not saved anywhere. getLocation
 * falls back to LocationRepository's current fix until saveLocation stores a point.
 */
package anda.travel.passenger.data.address;

import anda.travel.passenger.data.entity.AddressEntity;
import anda.travel.passenger.data.location.LocationRepository;

import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 起点、终点与地图位置的存储
 */
@Singleton
public class AddressRepository {

    private final LocationRepository locationRepository;

    private AddressEntity startAddress;
    private AddressEntity endAddress;
    private LatLng location;

    @Inject
    public AddressRepository(LocationRepository locationRepository) {
        this.locationRepository = locationRepository;
    }

    /**
     * 起点（未设置时发出 null）
     */
    public Observable<AddressEntity> getStartAddress() {
        // Observable.just captures the field when it is called, so a later saveStartAddress does
        // not change what an existing Observable emits.
        return Observable.just(startAddress);
    }

    public void saveStartAddress(AddressEntity startAddress) {
        this.startAddress = startAddress;
    }

    /**
     * 终点（未设置时发出 null）
     */
    public Observable<AddressEntity> getEndAddress() {
        return Observable.just(endAddress);
    }

    public void saveEndAddress(AddressEntity endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * 地图最后移到的位置；还没有时取当前定位
     */
    public Observable<LatLng> getLocation() {
        if (location != null) {
            return Observable.just(location);
        }
        // Converts the AMap location's latitude and longitude into a map LatLng. The converted
        // value is not stored, so each call asks again until saveLocation is used.
        return locationRepository.getCurrentLocation()
                .map(aMapLocation -> new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }

    public void saveLocation(LatLng location) {
        this.location = location;
    }
}
