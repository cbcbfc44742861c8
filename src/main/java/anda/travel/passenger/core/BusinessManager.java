/*
 * Holds the business lines open in the current city. The list is loaded lazily from a JSON copy in
 * PreferenceHelper and refreshed from the server. getBusinesses reads the cache only while the
 * in-memory list is null. setBusinesses replaces the list and writes it back, so memory and
 * preferences agree after each set. reloadBusinesses takes the adcode from the last saved
 * location, requests through AddressType and stores the result with setBusinesses.
 */
package anda.travel.passenger.core;

import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.RxSchedulers;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 当前城市开通的业务线；列表同时存入 PreferenceHelper，下次启动先用它
 */
@Singleton
public class BusinessManager {

    private static final String BUSINESSES_KEY = "BUSINESSES";

    private final PreferenceHelper prefs;
    private final AddressType addressType;

    private List<BusinessEntity> businesses;

    @Inject
    public BusinessManager(PreferenceHelper prefs, AddressType addressType) {
        this.prefs = prefs;
        this.addressType = addressType;
    }

    /**
     * 业务线列表（还没有时为空列表）
     */
    public List<BusinessEntity> getBusinesses() {
        if (businesses == null) {
            String cached = prefs.getString(BUSINESSES_KEY);
            // An empty or missing cache becomes a new empty ArrayList rather than null.
            businesses = TextUtils.isEmpty(cached)
                    ? new ArrayList<>()
                    : JSON.parseArray(cached, BusinessEntity.class);
        }
        return businesses;
    }

    public void setBusinesses(List<BusinessEntity> businesses) {
        // Null is stored as an empty list, so the saved JSON becomes "[]" and the next
        // getBusinesses returns the list without reading the cache.
        this.businesses = businesses == null ? new ArrayList<>() : businesses;
        prefs.putString(BUSINESSES_KEY, JSON.toJSONString(this.businesses));
    }

    /**
     * 城市开通的业务线
     */
    public Observable<List<BusinessEntity>> requestBusinesses(String adcode) {
        return addressType.getBusinesses(adcode);
    }

    /**
     * 按最近一次位置的 adcode 重新拉取业务线
     */
    public void reloadBusinesses() {
        String info = prefs.getString(LocationRepository.LAST_LOCATION_KEY);
        // With no saved location, or one without an adcode field, adcode stays null and the
        // request goes out with an empty string.
        String adcode = TextUtils.isEmpty(info) ? null : JSON.parseObject(info).getString("adcode");
        // Results go to setBusinesses after applySchedulers. A failure only prints a stack trace
        // and leaves the current list untouched.
        requestBusinesses(adcode == null ? "" : adcode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::setBusinesses, Throwable::printStackTrace);
    }
}
