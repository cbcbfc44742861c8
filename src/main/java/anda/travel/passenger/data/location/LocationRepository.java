/*
 * Supplies the device location and driving routes as RxJava Observables, each replaceable through
 * a system property. getLocation creates and starts one AMapLocationClient on its first
 * subscription and takes the next fix that the client's listener pushes into a shared
 * PublishSubject. Successful fixes are cached in lastLocation and written to preferences as JSON,
 * and getCurrentLocation returns the cached fix before waiting for a new one. planRoute wraps one
 * asynchronous RouteSearch callback, or builds a one-path straight-line route when the speed
 * property is set. prefs must be injected before any fix is saved.
 */
package anda.travel.passenger.data.location;

import anda.travel.utils.PreferenceHelper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * 定位与驾车路线规划。
 * <p>
 * 设备位置来自 AMapLocationClient，路线来自 AMap 的 RouteSearch。两者各有一个由设置选择的替身：
 * 系统属性 {@link #LOCATION_PROPERTY} 有值时不问设备，直接给出它写的位置；
 * 系统属性 {@link #ROUTE_SPEED_PROPERTY} 有值时不问路线服务器，按两点直线距离和该平均速度算出路线。
 */
@Singleton
public class LocationRepository {

    /** 替身位置："lat,lng[,adcode[,city[,address]]]" */
    public static final String LOCATION_PROPERTY = "passenger.location";

    /** 替身路线的平均车速，km/h */
    public static final String ROUTE_SPEED_PROPERTY = "passenger.route.speed";

    /** 最近一次位置（adcode、lat、lng），UserLocationParams 与地图初始位置读取 */
    public static final String LAST_LOCATION_KEY = "LAST_LOCTION_INFO";

    /**
     * Used both to create the location client and to build each RouteSearch.
     */
    private final Context context;

    /**
     * Field-injected by LocationRepository_MembersInjector after construction, so it is null
     * inside the constructor; saveLocation needs it set.
     */
    @Inject
    PreferenceHelper prefs;

    /**
     * Created on the first getLocation subscription and then left running for later fixes.
     */
    private AMapLocationClient locationClient;
    /**
     * Every fix the client reports, failed ones included, is pushed here; a subscriber sees only
     * fixes emitted after it subscribes.
     */
    private final PublishSubject<AMapLocation> locations = PublishSubject.create();
    /**
     * Set only by saveLocation, so it stays null until a successful fix or a property value is
     * recorded.
     */
    private AMapLocation lastLocation;

    @Inject
    public LocationRepository(Context context) {
        this.context = context;
    }

    /**
     * 下一次定位结果
     */
    public Observable<AMapLocation> getLocation() {
        // Read on every call, so setting or clearing the property takes effect without rebuilding
        // this singleton.
        String standIn = System.getProperty(LOCATION_PROPERTY);
        if (standIn != null) {
            // Parsed on each subscription and saved like a real fix; a malformed value throws
            // inside fromCallable and reaches the subscriber as onError.
            return Observable.fromCallable(() -> standInLocation(standIn))
                    .doOnNext(this::saveLocation);
        }
        // first() ends after one fix, and a fix with a nonzero error code becomes an error
        // carrying its error info. Subscription runs on the main thread, where doOnSubscribe
        // creates and starts the client.
        return locations.first()
                .doOnSubscribe(this::startLocating)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(location -> location.getErrorCode() == 0
                        ? Observable.just(location)
                        : Observable.<AMapLocation>error(new Throwable(location.getErrorInfo())));
    }

    /**
     * 当前位置：已有定位时立即给出，否则等下一次定位
     */
    public Observable<AMapLocation> getCurrentLocation() {
        // With the location property set, this is the parsed property value; otherwise it is the
        // cached device fix.
        AMapLocation location = getLastLocation();
        if (location != null) {
            return Observable.just(location);
        }
        return getLocation();
    }

    /**
     * 最近一次定位，还没有时为 null
     */
    public AMapLocation getLastLocation() {
        String standIn = System.getProperty(LOCATION_PROPERTY);
        if (standIn != null) {
            // A new object is parsed on each call and, on this path, is neither cached nor written
            // to preferences.
            return standInLocation(standIn);
        }
        return lastLocation;
    }

    /**
     * 驾车路线
     */
    public Observable<DriveRouteResult> planRoute(LatLonPoint start, LatLonPoint end) {
        String speed = System.getProperty(ROUTE_SPEED_PROPERTY);
        if (speed != null) {
            // The speed is parsed per subscription, so a non-numeric value arrives as onError
            // rather than being thrown here.
            return Observable.fromCallable(() -> standInRoute(start, end, Double.parseDouble(speed)));
        }
        // Builds a new RouteSearch per subscription, subscribed on the main thread. Only the
        // driving callback emits; the other three callbacks are required by the listener interface
        // and are left empty.
        return Observable.<DriveRouteResult>create(subscriber -> {
            RouteSearch routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int code) {
                    // Success emits exactly one result and completes, and any other code is
                    // carried in the error message.
                    if (code == AMapException.CODE_AMAP_SUCCESS) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("drive route search failed: " + code));
                    }
                }

                @Override
                public void onBusRouteSearched(BusRouteResult result, int code) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int code) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int code) {
                }
            });
            // Requests the default driving strategy with no waypoints or avoid areas. The call is
            // asynchronous and answers through the listener set above.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                    new RouteSearch.FromAndTo(start, end), RouteSearch.DrivingDefault, null, null, ""));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 驾车路线（planRoute 的另一个名字）
     */
    public Observable<DriveRouteResult> searchDriveRoute(LatLonPoint start, LatLonPoint end) {
        // Delegates to planRoute, so the speed property applies here too.
        return planRoute(start, end);
    }

    private void startLocating() {
        // The null check makes repeated subscriptions share one client and one listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(location -> {
                // Only successful fixes are cached and saved, but every fix is pushed on, so
                // getLocation can turn a failed one into an error.
                if (location.getErrorCode() == 0) {
                    saveLocation(location);
                }
                locations.onNext(location);
            });
            locationClient.startLocation();
        }
    }

    private void saveLocation(AMapLocation location) {
        // Updates the in-memory cache first, then writes adcode, lat and lng as one JSON string
        // under LAST_LOCATION_KEY, replacing the previous value.
        lastLocation = location;
        JSONObject info = new JSONObject();
        info.put("adcode", location.getAdCode());
        info.put("lat", location.getLatitude());
        info.put("lng", location.getLongitude());
        prefs.putString(LAST_LOCATION_KEY, info.toJSONString());
    }

    private static AMapLocation standInLocation(String value) {
        // The limit of 5 keeps commas inside the last field. For example, "30.1,120.2,A,B,C,D"
        // gives adcode A, city B and address "C,D". Fewer than two parts throws.
        String[] parts = value.split(",", 5);
        // The provider name is set to the property key rather than a device provider.
        AMapLocation location = new AMapLocation(LOCATION_PROPERTY);
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        // Missing optional parts become empty strings, not null.
        location.setAdCode(parts.length > 2 ? parts[2].trim() : "");
        location.setCity(parts.length > 3 ? parts[3].trim() : "");
        location.setAddress(parts.length > 4 ? parts[4].trim() : "");
        return location;
    }

    private static DriveRouteResult standInRoute(LatLonPoint start, LatLonPoint end, double speedKmh) {
        // Straight-line distance in metres between the two points; no road geometry is involved.
        float distance = AMapUtils.calculateLineDistance(
                new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude()));
        // Dividing km/h by 3.6 gives m/s, so 10000 m at 36 km/h is 10 m/s, or 1000 s. A speed of 0
        // gives an infinite quotient, which Math.round turns into Long.MAX_VALUE.
        long duration = Math.round(distance / (speedKmh / 3.6));
        // The same two-point list object serves as the polyline of both the step and its traffic
        // segment.
        List<LatLonPoint> polyline = new ArrayList<>();
        polyline.add(start);
        polyline.add(end);

        TMC tmc = new TMC();
        tmc.setPolyline(polyline);
        tmc.setDistance(Math.round(distance));
        // One traffic segment covers the whole route and always carries the same free-flowing
        // status text.
        tmc.setStatus("畅通");

        DriveStep step = new DriveStep();
        step.setPolyline(polyline);
        // The step and the path get the float distance, while the traffic segment gets the rounded
        // int.
        step.setDistance(distance);
        step.setDuration(duration);
        step.setTMCs(Collections.singletonList(tmc));

        DrivePath path = new DrivePath();
        path.setDistance(distance);
        path.setDuration(duration);
        path.setSteps(Collections.singletonList(step));

        DriveRouteResult result = new DriveRouteResult();
        result.setStartPos(start);
        result.setTargetPos(end);
        // Exactly one path holding one step, so reading the first path and step always finds them.
        result.setPaths(Collections.singletonList(path));
        return result;
    }
}
