/*
 * Thin network layer: each method calls one FeedbackApi endpoint with its arguments unchanged and
 * returns the Observable that call gives. AddressType forwards to every method here, so an
 * endpoint added to this class needs a matching method there before the rest of the app can reach
 * it.
 */
package anda.travel.passenger.data.address.remote;

import anda.travel.passenger.api.FeedbackApi;
import anda.travel.passenger.data.entity.AirportEntity;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.CarEntity;
import anda.travel.passenger.data.entity.CityEntity;
import anda.travel.passenger.data.entity.OpenListEntity;
import anda.travel.passenger.data.entity.SafeWarnEntity;
import anda.travel.passenger.data.entity.SysConfigEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 城市、业务线、机场与系统配置的远程数据
 */
@Singleton
public class AddressRemoteSource {

    private final FeedbackApi api;

    @Inject
    public AddressRemoteSource(FeedbackApi api) {
        this.api = api;
    }

    public Observable<ArrayList<OpenListEntity>> getOpenList() {
        // The names differ: getOpenList calls the API's getOpenCities.
        return api.getOpenCities();
    }

    public Observable<SafeWarnEntity> getSafeWarn(int warnType) {
        // Calls querySafeWarn, passing warnType through as it is.
        return api.querySafeWarn(warnType);
    }

    public Observable<SysConfigEntity> getSysConfig() {
        return api.getSysConfig();
    }

    public Observable<ArrayList<AirportEntity>> getAirports(String busiUuid) {
        return api.getAirports(busiUuid);
    }

    public Observable<List<BusinessEntity>> getBusinesses(String adcode) {
        return api.getBusinesses(adcode);
    }

    public Observable<List<CityEntity>> getCities() {
        // getCities calls the API's getAuthCities, not getOpenCities.
        return api.getAuthCities();
    }

    public Observable<List<CarEntity>> getNearbyCars(String busiUuid, double lng, double lat) {
        // Longitude comes before latitude, the same order the API method takes them in.
        return api.getNearbyCars(busiUuid, lng, lat);
    }
}
