/*
 * Data entry point for open cities, safety tips, system config, airports, business lines, city
 * lists and nearby cars. Every method passes its arguments unchanged to AddressRemoteSource and
 * returns that Observable. Scheduling is left to callers, as BusinessManager does with
 * RxSchedulers.
 */
package anda.travel.passenger.data.address;

import anda.travel.passenger.data.address.local.AddressLocalSource;
import anda.travel.passenger.data.address.remote.AddressRemoteSource;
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
 * 开通城市、安全提示、系统配置、机场与业务线
 */
@Singleton
public class AddressType {

    private final AddressLocalSource localSource;
    private final AddressRemoteSource remoteSource;

    @Inject
    public AddressType(AddressLocalSource localSource, AddressRemoteSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * 开通城市列表
     */
    public Observable<ArrayList<OpenListEntity>> getOpenList() {
        // Returns an ArrayList, whereas getCities returns a List; both come straight from the
        // remote source.
        return remoteSource.getOpenList();
    }

    /**
     * 安全提示（启动页图片）
     */
    public Observable<SafeWarnEntity> getSafeWarn(int warnType) {
        // warnType is passed on untouched.
        return remoteSource.getSafeWarn(warnType);
    }

    /**
     * 系统配置
     */
    public Observable<SysConfigEntity> getSysConfig() {
        return remoteSource.getSysConfig();
    }

    /**
     * 业务线下的航站楼
     */
    public Observable<ArrayList<AirportEntity>> getAirports(String busiUuid) {
        return remoteSource.getAirports(busiUuid);
    }

    /**
     * 城市开通的业务线
     */
    public Observable<List<BusinessEntity>> getBusinesses(String adcode) {
        // BusinessManager calls this with an empty string when it has no adcode, and that value
        // reaches the server unchanged.
        return remoteSource.getBusinesses(adcode);
    }

    /**
     * 开通城市（城市名与拼音首字母）
     */
    public Observable<List<CityEntity>> getCities() {
        return remoteSource.getCities();
    }

    /**
     * 业务线在某点附近的车辆
     */
    public Observable<List<CarEntity>> getNearbyCars(String busiUuid, double lng, double lat) {
        // Note the argument order: longitude comes before latitude, the same as in
        // AddressRemoteSource and the API call.
        return remoteSource.getNearbyCars(busiUuid, lng, lat);
    }
}
