/*
 * Draws the passenger's map screen: a map view with the rider's own position markers, origin and
 * destination pins, a pickup nail over the map centre, cars that glide between reported positions,
 * and driving routes. A presenter, reached through the view contract, pushes order state,
 * locations, cars and route results in. The fragment keeps markers in maps keyed by location value
 * or car id and reads those maps to fit the camera. A two-second location poll keeps the
 * own-position markers current in idle order states. A camera move that ends with the nail visible
 * triggers a debounced location callback to the presenter, and car info windows are built lazily
 * from the latest bubble type, fare, distance and waiting-time fields.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.core.CarType;
import anda.travel.passenger.data.entity.RealPointLibEntity;
import anda.travel.passenger.data.entity.UserLocationEntity;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.vo.CarVO;
import anda.travel.passenger.module.vo.DriverCarVO;
import anda.travel.passenger.module.vo.LocationVO;
import anda.travel.passenger.util.BitmapUtils;
import anda.travel.passenger.util.CompassRotator;
import anda.travel.passenger.util.DriveRouteOverlay;
import anda.travel.passenger.util.manager.TripEstimate;
import anda.travel.passenger.util.manager.UserManager;
import anda.travel.utils.Logger;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.RxSchedulers;
import anda.travel.utils.ScreenUtils;
import anda.travel.utils.SpanTextBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Must be created through newInstance, because onCreateView reads both arguments from
 * getArguments() without checking the bundle for null.
 */
public class MapFragment extends BaseFragment implements MapContract.View {

    /**
     * Zoom used by every single-point camera move built in buildCameraUpdate; ZOOM_MID is only the
     * intermediate level inside zoomInAndFocus.
     */
    public static final int ZOOM_NEAR = 17;
    public static final int ZOOM_MID = 16;
    /**
     * Number of interpolation steps per car move when the trip estimate is absent or reports fewer
     * than five points.
     */
    public static final int DEFAULT_MOVE_STEPS = 15;
    public static final String MAP_VIEW_TYPE_KEY = "KEY_MAP_VIEW_TYPE";
    public static final String VIEW_TYPE_KEY = "KEY_VIEW_TYPE";
    /**
     * Values for pageType: the order page ignores showDriverCarAt, and the track page ignores
     * showCars and pauses automatic camera fitting while the map is touched.
     */
    public static final int VIEW_TYPE_ORDER = 100;
    public static final int VIEW_TYPE_TRACK = 200;
    /**
     * Delay after a finger lifts on the track page before automatic camera fitting is allowed
     * again.
     */
    private static final long UPDATE_INTERVAL_MS = 5000;
    /**
     * Base padding around fitted bounds, converted to pixels only once into boundsPaddingPx.
     */
    private static int boundsPaddingDp = 70;
    private static final Random randomSource = new Random();
    @BindView(R.id.iv_map_nail)
    ImageView mIvMapNail;
    @BindView(R.id.ll_map_nail_top)
    LinearLayout ll_map_nail_top;
    @BindView(R.id.ll_map_nail)
    LinearLayout mLlMapNail;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_map_nail)
    TextView mTvMapNail;
    @BindView(R.id.tv_minute)
    TextView tvMinute;

    @Inject
    PreferenceHelper storage;
    @BindView(R.id.ai_loading)
    AVLoadingIndicatorView aiLoading;
    @BindView(R.id.ll_show_minute)
    LinearLayout ll_show_minute;

    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Integer.MIN_VALUE means not yet converted; moveCamera fills it on first use because dp2px
     * needs a context.
     */
    private int boundsPaddingPx = Integer.MIN_VALUE;
    private boolean isCameraLocked = false;
    /**
     * Origin and destination pins, plus the own-location entry after an avatar load, each keyed by
     * the LocationVO that placed it; moveCamera frames these keys.
     */
    private Map<LocationVO, Marker> locationMarkers = new HashMap<>();
    /**
     * Car markers and their traces share car-id keys; showCar, removeCarById, removeAllCars and
     * clearMapToHome add or drop entries in both maps together.
     */
    private Map<String, SmoothMoveMarker> carMarkers = new HashMap<>();
    private Map<String, CarTrace> carTraces = new HashMap<>();
    /**
     * Points of the last drawn route or nearby-point line; moveCamera adds them to the bounds and
     * then empties the list.
     */
    private List<LatLonPoint> routePoints = new ArrayList<>();
    @Inject
    MapPresenter presenter;
    @Inject
    LocationRepository locationRepository;
    /**
     * Last target passed to moveToLocation; it is compared by reference to skip a repeated move.
     */
    private LatLng center;  //地图中心
    private CompassRotator compassRotator;
    private Marker myLocationMarker;
    private Marker passengerMarker;
    private BitmapDescriptor avatarDescriptor;
    private LatLng myLatLng;
    private DriveRouteOverlay driveRouteOverlay;
    private OrderState orderState = OrderState.HOME;
    /**
     * Written by the touch handler on the UI thread and by the resume Timer on its own thread,
     * hence volatile; while false, automatic moveCamera calls on the track page do nothing.
     */
    private volatile boolean autoFollowEnabled = true;
    public int pageType;
    /**
     * Overlay drawn by the previous drawRoute call, removed once the next route is on the map.
     */
    private DriveRouteOverlay previousRouteOverlay;
    private Polyline nearbyPolyline;
    private boolean started;
    /**
     * Copied from cameraPending when the delayed location callback runs; the next showCars call
     * consumes it and zooms out if no car is on screen.
     */
    private boolean fitCameraOnUpdate;
    private Timer resumeTimer;
    /**
     * Latest bubble mode from showDriverCarAt; the info-window adapter reads it to choose the
     * bubble content, and null means no bubble.
     */
    private DriverCarVO.BubbleType bubbleType;
    private LatLng driverLatLng;
    private LatLng originLatLng;
    private LatLng destLatLng;
    /**
     * Only one driver bubble view and holder exist at a time; every rebuild in getInfoWindow
     * replaces both.
     */
    private View bubbleView;
    private DriverBubbleHolder bubbleHolder;
    /**
     * Bubble figures: waiting time in seconds, route minutes and kilometres from drawRoute, and
     * the fare, where -999 means there is no fare to show.
     */
    private int waitingSeconds;
    private int durationMinutes;
    private double money;
    private double distanceKm;
    /**
     * Camera state at the end of the last move; reverseGeocodeRunnable sends its target to the
     * presenter.
     */
    private CameraPosition cameraPosition;
    /**
     * True after an animated moveToLocation; it is handed to fitCameraOnUpdate when the resulting
     * camera stop is reported.
     */
    private boolean cameraPending;
    /**
     * Location most recently passed to addLocationMarker, read by showAvatar and hideCarPanel.
     */
    private LocationVO myLocation;
    /**
     * Self-rescheduling poll. Each run cancels any queued copy, asks once for the current location
     * and queues the next run two seconds later, so at most one run stays queued between onStart
     * and onStop.
     */
    Runnable locationPoller = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(locationPoller);
            // Errors are only printed, so a failed location request leaves the markers where they
            // were until the next run.
            locationRepository.getCurrentLocation()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::handleLocation,
                            Throwable::printStackTrace);
            handler.postDelayed(locationPoller, 2000);
        }

        private void handleLocation(AMapLocation location) {
            onLocationUpdated(location);
        }
    };
    private Handler handler = new Handler();
    /**
     * Posted 500 ms after the nail animation ends. It moves the pending flag into
     * fitCameraOnUpdate before giving the camera target to the presenter, so the next showCars
     * call knows whether the move came from moveToLocation.
     */
    Runnable reverseGeocodeRunnable = new Runnable() {
        @Override
        public void run() {
            fitCameraOnUpdate = cameraPending;
            cameraPending = false;
            presenter.onLocationChanged(cameraPosition.target);
        }
    };

    @Override
    public void setOrderState(OrderState type) {
        // Applying the state at once adds or removes the own-position markers, because
        // refreshMarkers checks isIdleState.
        orderState = type;
        refreshMarkers();
    }

    public static MapFragment newInstance(OrderState type, int viewType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MAP_VIEW_TYPE_KEY, type);
        bundle.putInt(VIEW_TYPE_KEY, viewType);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Per-car record: latLng is where the last smooth move ended and where the next one starts,
     * and updateTime is the stamp of the showCars batch that last listed the car.
     */
    private class CarTrace {
        long updateTime;
        LatLng latLng;

        CarTrace(LatLng latLng) {
            this.latLng = latLng;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife has to bind before initMap and initCameraListener use mMapView and the nail
        // views; the event bus registered here is unregistered in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        //加载数据
        if (getArguments().getSerializable(MAP_VIEW_TYPE_KEY) != null) {
            orderState = (OrderState) getArguments().getSerializable(MAP_VIEW_TYPE_KEY);
        }
        pageType = getArguments().getInt(VIEW_TYPE_KEY);
        presenter.registerEventBus();
        ButterKnife.bind(this, rootView);
        initMap(savedInstanceState);
        initCameraListener();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregisterEventBus();
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap is used below.
        mMapView.onCreate(savedInstanceState);
        //初始化相机坐标，控件装置
        final UiSettings uiSettings = mMapView.getMap().getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        double lat = 0;
        double lng = 0;
        // The last saved location is stored as UserLocationEntity JSON; a zero latitude or
        // longitude counts as no location, and the default_lat and default_lng string resources
        // are used instead.
        if (!TextUtils.isEmpty(storage.getString("LAST_LOCTION_INFO"))) {
            UserLocationEntity locationEntity = JSON.parseObject(storage.getString("LAST_LOCTION_INFO"), UserLocationEntity.class);
            if (locationEntity != null && locationEntity.getLat() != 0 && locationEntity.getLng() != 0) {
                lat = locationEntity.getLat();
                lng = locationEntity.getLng();
            }
        }
        if (lat == 0 || lng == 0) {
            lat = Double.valueOf(getString(R.string.default_lat));
            lng = Double.valueOf(getString(R.string.default_lng));
        }
        // Moves without animation so the first frame already shows the chosen area at ZOOM_NEAR.
        moveCameraToLocation(new LatLng(lat, lng));

        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // 设置气泡样式
        mMapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (marker.getObject() instanceof DriverCarVO) {
                    // No bubble exists before showDriverCarAt has set a type.
                    if (bubbleType == null) {
                        return null;
                    }
                    DriverCarVO location = (DriverCarVO) marker.getObject();
                    bubbleView = LayoutInflater.from(getContext())
                            .inflate(R.layout.bubble_car_location, mMapView, false);
                    bubbleHolder = new DriverBubbleHolder(bubbleView);
                    // REMOVE_CAR_AND_BUBBLE has no case here and reaches the money line with the
                    // info text left unfilled.
                    switch (bubbleType) {
                        case SHOW_ROUTE_DISTANCE_AND_TIME:
                        case SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY:
                            updateDistanceBubble(location.isToDest());
                            break;
                        case SHOW_WAITING_TIME:
                        case SHOW_WAITING_TIME_AND_MONEY:
                            updateWaitingBubble();
                            break;
                        // Returns before the marker object is replaced, so the next redraw checks
                        // the bubble type again.
                        case SHOW_CAR_NO_BUBBLE:
                            return null;
                    }
                    // The money step runs after the text, so a -999 fare hides the money row in
                    // every bubble mode.
                    updateBubbleMoney(money);
                    marker.setObject(bubbleView);
                    return bubbleView;
                } else if (marker.getObject() == bubbleView) {
                    return bubbleView;
                } else {
                    return null;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // The rotator turns the own-location marker by heading; it is stopped and restarted with
        // onPause and onResume.
        compassRotator = new CompassRotator(getActivity());
        compassRotator.start();

        // Only the track page pauses auto-follow on touch.
        if (pageType == MapFragment.VIEW_TYPE_TRACK) {
            enableMapTouchListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // started gates the route requests issued from showDriverCarAt.
        started = true;
        // A zero delay runs the first poll as soon as the main looper is free.
        handler.postDelayed(locationPoller, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        handler.removeCallbacks(locationPoller);
        // Drops any Rx work added to the shared subscriptions while the fragment is stopped.
        subscriptions.clear();
    }

    public void onLocationUpdated(AMapLocation loc) {
        // An error code of 0 marks a usable location; any other code is only logged.
        if (loc.getErrorCode() == 0) {
            //定位坐标
            myLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            // Outside idle states the own markers are removed on every update. In idle states
            // refreshMarkers recreates them if missing, and both are then moved to the new
            // position.
            if (!isIdleState()) {
                removeMyMarkers();
            } else {
                refreshMarkers();
                // Rebinds the rotator in case refreshMarkers has just built a new marker.
                compassRotator.setMarker(myLocationMarker);
                myLocationMarker.setPosition(myLatLng);
                passengerMarker.setPosition(myLatLng);
            }
        } else {
            Log.e("AmapErr", "定位失败," + loc.getErrorCode() + ": " + loc.getErrorInfo());
        }
    }

    /**
     * 添加个人位置标注
     */
    private void addMyLocationMarker(LatLng pos) {
        // Creation is skipped while a marker exists; callers clear the field with removeMyMarkers
        // first to force a new icon.
        if (myLocationMarker != null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        // z-index 100 keeps this below the origin and destination pins at 200.
        markerOptions.zIndex(100);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.avatar_placeholder_below)));
        markerOptions.anchor(.5f, .5f);
        markerOptions.position(pos);
        myLocationMarker = mMapView.getMap().addMarker(markerOptions);
        myLocationMarker.setClickable(false);
        compassRotator.setMarker(myLocationMarker);
    }

    /**
     * 空闲交易状态
     */
    private boolean isIdleState() {
        // Idle is any state except the five listed, for example HOME or WAITING; only idle states
        // show the own-position markers.
        return orderState != OrderState.ONGOING && orderState != OrderState.ARRIVED_DEST &&
                orderState != OrderState.PAYING && orderState != OrderState.COMPLETED &&
                orderState != OrderState.CANCELED;
    }

    /**
     * 添加乘客位置标注
     */
    private void addPassengerMarker(LatLng pos) {
        if (passengerMarker != null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.zIndex(100);
        // avatarDescriptor is filled by loadMyAvatar; until then a placeholder image is drawn.
        if (avatarDescriptor != null) {
            markerOptions.icon(avatarDescriptor);
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_avatar_placeholder)));
        }

        markerOptions.anchor(.5f, .5f);
        markerOptions.position(pos);
        passengerMarker = mMapView.getMap().addMarker(markerOptions);
        passengerMarker.setClickable(false);
    }

    private void refreshMarkers() {
        if (!isIdleState()) {
            removeMyMarkers();
            return;
        }
        // Adds both markers only when a position is known; each add call returns early if its
        // marker already exists.
        if (myLatLng != null && isIdleState()) {
            addMyLocationMarker(myLatLng);
            addPassengerMarker(myLatLng);
        }
    }

    /**
     * 移除我的标注
     */
    private void removeMyMarkers() {
        // Nulling the fields is what lets addMyLocationMarker and addPassengerMarker build fresh
        // markers later.
        if (passengerMarker != null) {
            passengerMarker.remove();
            passengerMarker = null;
        }
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }
    }

    private void initCameraListener() {
        // One bounce animation is shared by the nail; each finished camera move restarts it, and
        // its end schedules the delayed location callback.
        final Animation nailAnim = AnimationUtils.loadAnimation(getContext(), R.anim.nail_anim);
        nailAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mLlMapNail.setAnimation(nailAnim);
        mMapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Hides the label above the nail while the map is moving.
                ll_map_nail_top.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCameraChangeFinish(final CameraPosition cameraPosition) {
                MapFragment.this.cameraPosition = cameraPosition;
                // With the nail hidden no callback is scheduled, so only moves made with the nail
                // visible reach the presenter.
                if (mLlMapNail.getVisibility() == View.VISIBLE) {
                    mLlMapNail.clearAnimation();
                    mLlMapNail.startAnimation(nailAnim);
                    nailAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ll_map_nail_top.setVisibility(View.VISIBLE);
                            aiLoading.setVisibility(View.VISIBLE);
                            tvMinute.setVisibility(View.GONE);
                            mTvMapNail.setText(R.string.get_on_the_car_here);
                            ll_show_minute.setVisibility(View.VISIBLE);
                            aiLoading.show();
                            // Removing before posting collapses several quick camera stops into a
                            // single callback, 500 ms after the last animation end.
                            handler.removeCallbacks(reverseGeocodeRunnable);
                            handler.postDelayed(reverseGeocodeRunnable, 500);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView uses storage and presenter.
        DaggerMapComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .mapModule(new MapModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Location updates from the presenter restart with the map view on every resume and stop
        // in onPause.
        presenter.startLocating();
        mMapView.onResume();
        if (compassRotator != null) {
            compassRotator.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
        mMapView.onPause();
        if (compassRotator != null) {
            compassRotator.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (myLocationMarker != null) {
            myLocationMarker.destroy();
        }
        if (passengerMarker != null) {
            passengerMarker.destroy();
        }
        mMapView.onDestroy();
        handler.removeCallbacks(reverseGeocodeRunnable);
        cancelResumeTimer();
        compassRotator = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void removeLocationMarkers(LocationVO.LocationVOType type) {
        // Matches are collected first and removed afterwards, because removing entries while
        // iterating keySet would throw ConcurrentModificationException.
        List<LocationVO> list = null;
        for (LocationVO vo : locationMarkers.keySet()) {
            if (vo.getType() == type) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(vo);
            }
        }
        if (list != null) {
            for (LocationVO vo : list) {
                removeLocationMarker(vo);
            }
        }
    }

    @Override
    public Marker addLocationMarker(LocationVO location, boolean bubble) {
        myLocation = location;
        return addBubbleMarker(location, bubble);
    }

    private void removeLocationMarker(LocationVO vo) {
        if (vo == null) {
            return;
        }
        // The own-location entry holds passengerMarker (see loadMyAvatar), so that marker is taken
        // off the map by removeMyMarkers, not by a remove call here.
        if (vo.getType() == LocationVO.LocationVOType.MY_LOCATION) {
            Marker marker = locationMarkers.get(vo);
            if (marker != null) {
                if (marker.isInfoWindowShown()) {
                    marker.setInfoWindowEnable(false);
                }
                locationMarkers.remove(vo);
            }
            removeMyMarkers();
        } else {
            Marker marker = locationMarkers.get(vo);
            if (marker != null) {
                if (marker.isInfoWindowShown()) {
                    marker.setInfoWindowEnable(false);
                }
                marker.remove();
                marker.destroy();
                locationMarkers.remove(vo);
            }
        }
    }

    @Override
    public void moveToLocation(final LatLng target, boolean animate) {
        // Reference comparison: only the same LatLng object passed twice in a row is skipped; an
        // equal but new object still moves the camera.
        if (center == target) {
            return;
        }
        // An animated move marks the camera as pending so the following location callback sets
        // fitCameraOnUpdate; a direct move leaves it unset.
        cameraPending = animate;
        fitCameraOnUpdate = false;
        isCameraLocked = !animate;
        if (animate) {
            Point point = mMapView.getMap().getProjection().toScreenLocation(target);
            if (point.x > 0 && point.y > 0 && point.x < ScreenUtils.getScreenWidth(getContext())
                    && point.y < ScreenUtils.getScreenHeight(getContext())) {
                animateCameraToLocation(target);
            } else {
                animateCameraToLocation(target);
            }
        } else {
            moveCameraToLocation(target);
        }
        center = target;
    }

    /**
     * Returns the last moveToLocation target, or null before the first move.
     */
    public LatLng getCenter() {
        return center;
    }

    @Override
    public void setNailVisible(boolean visible) {
        // Hiding the nail also stops camera stops from triggering the location callback.
        mLlMapNail.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void moveCameraToLocation(LatLng location) {
        CameraUpdate update = buildCameraUpdate(ZOOM_NEAR, location);
        mMapView.getMap().moveCamera(update);
    }

    private void animateCameraToLocation(LatLng target) {
        CameraUpdate update = buildCameraUpdate(ZOOM_NEAR, target);
        mMapView.getMap().animateCamera(update);
    }

    /**
     * Starts an 800 ms animation to ZOOM_MID and stops it after 400 ms; the stop reaches onCancel,
     * which finishes with a 400 ms move to ZOOM_NEAR on the same target.
     */
    private void zoomInAndFocus(final LatLng target) {
        final CameraUpdate midUpdate = buildCameraUpdate(ZOOM_MID, target);
        mMapView.getMap().animateCamera(midUpdate, 800, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
                CameraUpdate nearUpdate = buildCameraUpdate(ZOOM_NEAR, target);
                mMapView.getMap().animateCamera(nearUpdate, 400, null);
            }
        });
        this.rootView.postDelayed(() -> stopCameraAnimation(), 400);
    }

    private void stopCameraAnimation() {
        mMapView.getMap().stopAnimation();
    }

    @Override
    public void refreshMap() {
        // Cancels any running animation, zooms to 17 in 200 ms and then back to 16 in 300 ms; the
        // second step runs whether the first finishes or is cancelled, so the bounce ends at zoom
        // 16 either way.
        mMapView.getMap().stopAnimation();
        CameraUpdate zoomInUpdate = CameraUpdateFactory.zoomTo(17f);
        mMapView.getMap().animateCamera(zoomInUpdate, 200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                CameraUpdate update = CameraUpdateFactory.zoomTo(16f);
                mMapView.getMap().animateCamera(update, 300, null);
            }

            @Override
            public void onCancel() {
                CameraUpdate update = CameraUpdateFactory.zoomTo(16f);
                mMapView.getMap().animateCamera(update, 300, null);
            }
        });

    }

    private CameraUpdate buildCameraUpdate(final int zoom, final LatLng target) {
        // Tilt and bearing are reset to 0 on every move built here.
        CameraPosition position = new CameraPosition(target, zoom, 0, 0);
        return CameraUpdateFactory.newCameraPosition(position);
    }

    @Override
    public void moveCamera(int extraPaddingTopDp, int extraPaddingBottomDp, boolean byUser) {
        if ((!byUser) && pageType == MapFragment.VIEW_TYPE_TRACK && !autoFollowEnabled) {
            return;
        }
        if (locationMarkers == null || (locationMarkers.size() + this.carMarkers.size() <= 0)) {
            return;
        }
        // Example: one origin pin and no cars give a total of 1, so moveToLocation animates to
        // that origin at ZOOM_NEAR.
        if (locationMarkers.size() + carMarkers.size() <= 1) {
            LatLng target = null;
            for (LocationVO l : locationMarkers.keySet()) {
                target = l.getLatLng();
                break;
            }
            if (target != null) {
                moveToLocation(target, true);
            }
        } else {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            if (boundsPaddingPx == Integer.MIN_VALUE) {
                boundsPaddingPx = ScreenUtils.dp2px(getContext(), boundsPaddingDp);
            }
            for (LocationVO l : locationMarkers.keySet()) {
                builder.include(l.getLatLng());
                // A point 0.000002 degrees away is added for each location so the bounds never
                // shrink to a single point.
                builder.include(new LatLng(l.getLatLng().latitude + .000002,
                        l.getLatLng().longitude + .000002));
            }
            for (Map.Entry<String, CarTrace> c : carTraces.entrySet()) {
                builder.include(c.getValue().latLng);
            }
            for (LatLonPoint latLonPoint : routePoints) {
                builder.include(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
            // Example: extraPaddingTopDp 135 gives a top padding of dp2px(70) + dp2px(135) pixels,
            // while left and right stay at dp2px(70).
            int topPx = ScreenUtils.dp2px(getContext(), extraPaddingTopDp);
            int bottomPx = ScreenUtils.dp2px(getContext(), extraPaddingBottomDp);
            mMapView.getMap().
                    animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                            boundsPaddingPx, boundsPaddingPx,
                            boundsPaddingPx + topPx, boundsPaddingPx + bottomPx), 800, null);
            // Route points serve one fit only; a later fit without a new route frames only markers
            // and cars.
            routePoints.clear();
        }
    }

    @Override
    public void showRouteBetween(LocationVO origin, LocationVO dest) {
        // Both pins are drawn with address bubbles before the route request goes out.
        addBubbleMarker(origin, true);
        addBubbleMarker(dest, true);
        requestRoute(origin.getLatLng(), dest.getLatLng());
    }

    /**
     * For ORIGIN or DEST any marker of the same type is removed first, so at most one of each
     * exists. MY_LOCATION only asks the presenter for user info and returns null, and other types
     * also return null.
     */
    private Marker addBubbleMarker(LocationVO location, boolean bubble) {
        if (location == null) {
            Logger.e("bin-->", "MapFragment#addBubbleMarker(): LocationVO == null");
            return null;
        }
        MarkerOptions markerOptions = null;
        if (location.getType() == LocationVO.LocationVOType.MY_LOCATION) {
            presenter.loadUserInfo();
        } else if (location.getType() == LocationVO.LocationVOType.ORIGIN) {
            removeLocationMarkers(LocationVO.LocationVOType.ORIGIN);
            if (bubble) {
                markerOptions = createBubbleOptions(location.getLatLng(),
                        location.getAddress(), R.drawable.ditu_icon_qidian, R.drawable.map_kaishi);
            } else {
                markerOptions = createIconOptions(location.getLatLng(), R.drawable.map_kaishi);
            }
            originLatLng = location.getLatLng();
        } else if (location.getType() == LocationVO.LocationVOType.DEST) {
            removeLocationMarkers(LocationVO.LocationVOType.DEST);
            if (bubble) {
                markerOptions = createBubbleOptions(location.getLatLng(),
                        location.getAddress(), R.drawable.ditu_icon_zongdian, R.drawable.map_zhongdian);
            } else {
                markerOptions = createIconOptions(location.getLatLng(), R.drawable.map_zhongdian);
            }
            destLatLng = location.getLatLng();
        }

        if (markerOptions == null) {
            return null;
        } else {
            // z-index 200 keeps pins above the own-position markers; the marker object is the
            // LocationVO, for which the info-window adapter returns no window.
            markerOptions.zIndex(200);
            Marker marker = mMapView.getMap().addMarker(markerOptions);
            marker.setClickable(false);
            marker.setObject(location);

            locationMarkers.put(location, marker);
            return marker;
        }

    }

    public void loadMyAvatar(LocationVO location, String url) {
        final LocationVO vo = location;
        // Loads the avatar as a circle-cropped bitmap. Success and failure both drop and rebuild
        // the own markers, since addPassengerMarker skips an existing marker, and store
        // passengerMarker under the location for moveCamera and removeLocationMarkers; outside
        // idle states the stored value is null.
        com.bumptech.glide.Glide.with(this)
                .load(url)
                .asBitmap()
                .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation(getContext()))
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        avatarDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.createMarkerBitmap(getActivity(), resource));
                        removeMyMarkers();
                        refreshMarkers();
                        locationMarkers.put(vo, passengerMarker);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        removeMyMarkers();
                        refreshMarkers();
                        locationMarkers.put(vo, passengerMarker);
                    }
                });
    }

    private MarkerOptions createIconOptions(LatLng latLng, int iconRes) {
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .position(latLng)
                .draggable(false);
        // A vertical anchor of 0.95 puts the lower tip of the icon on the coordinate.
        options.anchor(.5f, .95f);
        return options;
    }

    private MarkerOptions createBubbleOptions(LatLng latLng, String info, int iconRes, int pinIconRes) {
        // The bubble layout is rendered into a static image by fromView, so its address text
        // cannot change without a new marker.
        View bubble = LayoutInflater.from(getContext())
                .inflate(R.layout.bubble_map_location, mMapView, false);
        ImageView ivBubbleIcon = (ImageView) bubble.findViewById(R.id.iv_bubble_icon);
        ivBubbleIcon.setImageResource(iconRes);
        TextView tvBubbleInfo = (TextView) bubble.findViewById(R.id.tv_bubble_info);
        tvBubbleInfo.setText(info);

        ImageView img_location = (ImageView) bubble.findViewById(R.id.img_location);
        img_location.setImageResource(pinIconRes);

        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(bubble))
                .position(latLng)
                .draggable(false);
        options.anchor(.5f, .95f);
        return options;
    }

    @Override
    public void clearMap() {
        if (driveRouteOverlay != null) {
            driveRouteOverlay.removeFromMap();
            driveRouteOverlay = null;
        }
        removeLocationMarkers(LocationVO.LocationVOType.ORIGIN);
        removeLocationMarkers(LocationVO.LocationVOType.DEST);
    }

    @Override
    public void showRouteOverview(LocationVO origin, LocationVO dest) {
        addLocationMarker(origin, false);
        addLocationMarker(dest, false);
        destLatLng = dest.getLatLng();
        originLatLng = origin.getLatLng();
        requestRoute(origin.getLatLng(), dest.getLatLng());
    }

    @Override
    public void hideMarkers() {
        driverLatLng = null;
        destLatLng = null;
        originLatLng = null;
        if (driveRouteOverlay != null) {
            driveRouteOverlay.removeFromMap();
            driveRouteOverlay = null;
        }
    }

    @Override
    public void showDriverCarAt(DriverCarVO carVO, LatLng target) {
        if (pageType == VIEW_TYPE_ORDER) {
            return;
        }
        driverLatLng = carVO.getLatLng();
        bubbleType = carVO.getBubbleType();
        switch (carVO.getBubbleType()) {
            case SHOW_CAR_NO_BUBBLE:
                moveCar(carVO);
                if (started) {
                    requestRoute(driverLatLng, target);
                }
                break;
            case SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY:
                // The special route mode removes the origin pin, while the plain route mode below
                // removes the destination pin.
                removeLocationMarkers(LocationVO.LocationVOType.ORIGIN);
                if (started) {
                    requestRoute(driverLatLng, target);
                }
                money = carVO.getMoney();
                moveCar(carVO);
                hideBubbleMoneyIfFree(carVO.getMoney());
                break;
            case SHOW_WAITING_TIME:
                removeLocationMarkers(LocationVO.LocationVOType.DEST);
                hideMarkers();
                money = 0;
                waitingSeconds = carVO.getWaitingSec();
                moveCar(carVO);
                break;
            case SHOW_WAITING_TIME_AND_MONEY:
                removeLocationMarkers(LocationVO.LocationVOType.DEST);
                hideMarkers();
                money = carVO.getMoney();
                waitingSeconds = carVO.getWaitingSec();
                moveCar(carVO);
                break;
            case SHOW_ROUTE_DISTANCE_AND_TIME:
                removeLocationMarkers(LocationVO.LocationVOType.DEST);
                if (started) {
                    requestRoute(driverLatLng, target);
                }
                moveCar(carVO);
                money = 0;
                break;
            case REMOVE_CAR_AND_BUBBLE:
                removeCarById(carVO.getCarId());
                hideMarkers();
                break;
        }
    }

    @Override
    public void showDriverCar(DriverCarVO carVO) {
        // Putting the car value back on the marker makes the next showInfoWindow rebuild the
        // bubble with the new fare; unknown ids are ignored.
        if (carMarkers.containsKey(carVO.getCarId())) {
            SmoothMoveMarker marker = carMarkers.get(carVO.getCarId());
            money = carVO.getMoney();
            marker.getMarker().setObject(carVO);
            marker.getMarker().showInfoWindow();
        }
    }

    private void requestRoute(LatLng origin, LatLng dest) {
        // Missing ends skip the request; otherwise the points are converted to LatLonPoint and
        // handed to presenter.planRoute.
        if (origin == null || dest == null) {
            return;
        }
        LatLonPoint originPoint = new LatLonPoint(origin.latitude, origin.longitude);
        LatLonPoint destPoint = new LatLonPoint(dest.latitude, dest.longitude);
        presenter.planRoute(originPoint, destPoint);
    }

    @Override
    public void drawRoute(DriveRouteResult result) {
        // Only the first returned path is drawn.
        DrivePath drivePath = result.getPaths()
                .get(0);
        LatLonPoint startPoint = result.getStartPos();
        LatLonPoint endPoint = result.getTargetPos();
        LatLng from = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        LatLng to = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        driveRouteOverlay = new DriveRouteOverlay(
                mMapView.getMap(),
                drivePath,
                from,
                to,
                null);
        // The new overlay is added before the previous one is removed, so no route-free frame
        // appears between the two steps.
        driveRouteOverlay.addToMap();
        if (previousRouteOverlay != null) {
            previousRouteOverlay.removeFromMap();
        }
        previousRouteOverlay = driveRouteOverlay;
        routePoints.clear();
        // Traffic segment polylines are flattened into routePoints so the next moveCamera frames
        // the whole route.
        for (DriveStep step : drivePath.getSteps()) {
            List<TMC> tmcs = step.getTMCs();
            for (TMC tmc : tmcs) {
                List<LatLonPoint> polyline = tmc.getPolyline();
                routePoints.addAll(polyline);
            }
        }
        if (bubbleType == DriverCarVO.BubbleType.SHOW_ROUTE_DISTANCE_AND_TIME ||
                bubbleType == DriverCarVO.BubbleType.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY) {
            // Example: a path of 3400 m and 1250 s gives distanceKm 3.4 and durationMinutes 1250 /
            // 60 = 20, the int cast applying before the division.
            float timeInSeconds = drivePath.getDuration();
            distanceKm = drivePath.getDistance() / 1000.0;
            durationMinutes = (int) timeInSeconds / 60;
        }
        // While waiting, the route is framed with 135 dp extra at the top and 50 dp at the bottom,
        // passed as automatic so the track-page touch pause applies.
        if (orderState == OrderState.WAITING) {
            moveCamera(135, 50, false);
        } else if (orderState == OrderState.ONGOING || orderState == OrderState.ARRIVED_DEST) {
            // updateDistanceBubble does nothing until a bubble has been built.
            updateDistanceBubble(true);
        }
    }

    @Override
    public void showNearbyPoints(List<RealPointLibEntity> points, LocationVO origin, LocationVO dest) {
        addLocationMarker(origin, false);
        addLocationMarker(dest, false);

        List<LatLng> latLngs = new ArrayList<>();
        routePoints.clear();
        if (points == null) {
            return;
        }
        for (RealPointLibEntity point : points) {
            latLngs.add(new LatLng(point.getLat(), point.getLng()));
            routePoints.add(new LatLonPoint(point.getLat(), point.getLng()));
        }
        if (nearbyPolyline != null) {
            nearbyPolyline.remove();
        }
        nearbyPolyline = mMapView.getMap().addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .color(Color.parseColor("#3E88F5"))
                .width(17.0f));
    }

    @Override
    public void showCar(CarVO carVO) {
        // Outside HOME only DriverCarVO values are drawn; an existing marker with the same id is
        // removed and replaced.
        if (!(carVO instanceof DriverCarVO) && orderState != OrderState.HOME) {
            return;
        }
        if (carVO == null) {
            Logger.e("bin-->", "MapFragment#addCar(): vo == null");
            return;
        }
        if (carMarkers.containsKey(carVO.getCarId())) {
            removeCarById(carVO.getCarId());
        }
        int iconRes = getCarIconRes(carVO.getCarType());
        final SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mMapView.getMap());
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(iconRes));
        smoothMarker.setPosition(carVO.getLatLng());
        // Each new car gets a random heading between 0 and 360 degrees.
        smoothMarker.getMarker().setRotateAngle(randomBetween(0, 360));
        smoothMarker.getMarker().setClickable(false);
        // Any exception from starting the move is printed and the car stays where it was placed.
        try {
            smoothMarker.startSmoothMove();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加个汽车
        smoothMarker.getMarker().setObject(carVO);
        // The car fades in over 600 ms and is set visible when the fade ends.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(600);
        animation.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                if (smoothMarker.getMarker() != null) {
                    smoothMarker.getMarker().setVisible(true);
                }
            }
        });
        smoothMarker.getMarker().setAnimation(animation);
        smoothMarker.getMarker().startAnimation();
        // Driver cars show their bubble unless the mode is SHOW_CAR_NO_BUBBLE; the adapter builds
        // it from the DriverCarVO set above.
        if (carVO instanceof DriverCarVO) {
            if (((DriverCarVO) carVO).getBubbleType() != DriverCarVO.BubbleType.SHOW_CAR_NO_BUBBLE) {
                smoothMarker.getMarker().showInfoWindow();
            } else {
                smoothMarker.getMarker().hideInfoWindow();
            }
        }
        carMarkers.put(carVO.getCarId(), smoothMarker);
        // The trace starts at the drawn position, which becomes moveCar's next start point.
        carTraces.put(carVO.getCarId(), new CarTrace(carVO.getLatLng()));
    }

    /**
     * Example: an estimate with 3 points gives 15 steps, one with 8 points gives 8, and no
     * estimate gives 15.
     */
    private int getMoveSteps() {
        TripEstimate estimate = UserManager.getInstance().getTripEstimate();
        int numberOfPoints = DEFAULT_MOVE_STEPS;
        if (estimate != null) {
            int movedPoints = estimate.getPointCount();
            if (movedPoints >= 5) {
                numberOfPoints = movedPoints;
            }
        }
        return numberOfPoints;
    }

    @Override
    public void moveCar(CarVO carVO) {
        if (carVO == null) {
            Logger.e("bin-->", "MapFragment#moveCar(): vo == null");
            return;
        }

        if (!carMarkers.containsKey(carVO.getCarId())) {
            showCar(carVO);
            return;
        }
        if (carMarkers.containsKey(carVO.getCarId())) {
            SmoothMoveMarker marker = carMarkers.get(carVO.getCarId());
            List<LatLng> points = new ArrayList<>();
            LatLng startPoint = carTraces.get(carVO.getCarId()).latLng;
            LatLng endPoint = carVO.getLatLng();
            float distance = AMapUtils.calculateLineDistance(startPoint, endPoint);
            if (distance < 5) {
                if (carVO instanceof DriverCarVO && ((DriverCarVO) carVO).getBubbleType() == DriverCarVO.BubbleType.SHOW_WAITING_TIME_AND_MONEY) {
                    marker.getMarker().showInfoWindow();
                }
                marker.getMarker().setObject(carVO);
                return;
            }
            // With 15 steps the loop adds 16 points for i = 0 to 15; point i lies i/15 of the way
            // in both latitude and longitude, so the first is the start and the last the new
            // position.
            for (int i = 0; i <= getMoveSteps(); i++) {
                double latitudeSpan = endPoint.latitude - startPoint.latitude;
                double latitude = startPoint.latitude + latitudeSpan * i / getMoveSteps();
                double longitudeSpan = endPoint.longitude - startPoint.longitude;
                double longitude = startPoint.longitude + longitudeSpan * i / getMoveSteps();
                points.add(new LatLng(latitude, longitude));
            }
            marker.setPoints(points);
            // The step count also serves as the total duration of the move.
            marker.setTotalDuration(getMoveSteps());
            try {
                marker.startSmoothMove();
            } catch (Exception e) {
                e.printStackTrace();
            }
            marker.getMarker().setObject(carVO);
            CarTrace carTrace = carTraces.get(carVO.getCarId());
            // The trace moves to the new position so the next move starts where this one ends.
            carTrace.latLng = carVO.getLatLng();
            carTraces.put(carVO.getCarId(), carTrace);
        }
    }

    @Override
    public void showCars(List<CarVO> carVOs) {
        if (pageType == VIEW_TYPE_TRACK) {
            return;
        }
        if (carVOs == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (CarVO vo : carVOs) {
            if (vo == null) {
                continue;
            }
            moveCar(vo);
            // For new ids the trace comes from showCar, reached through moveCar.
            carTraces.get(vo.getCarId()).updateTime = now;
        }

        List<String> carIdsToRemove = null;
        // Remove cars that are not in the new list.
        for (Map.Entry<String, CarTrace> car : carTraces.entrySet()) {
            if (car.getValue().updateTime != now) {
                if (carIdsToRemove == null) {
                    carIdsToRemove = new ArrayList<>();
                }
                carIdsToRemove.add(car.getKey());
            }
        }

        if (carIdsToRemove != null) {
            // One fade is shared by all markers being removed; its end removes all of them
            // together.
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(600);
            for (String carId : carIdsToRemove) {
                if (carMarkers.containsKey(carId)) {
                    SmoothMoveMarker smoothMarker = carMarkers.get(carId);
                    smoothMarker.getMarker().setAnimation(animation);
                    smoothMarker.getMarker().startAnimation();
                }
            }
            final List<String> finalCarIdsToRemove = carIdsToRemove;
            animation.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    for (String carId : finalCarIdsToRemove) {
                        removeCarById(carId);
                    }
                }
            });
        }
        // After an animated moveToLocation, if no on-screen marker sits exactly at a car position,
        // the map zooms out to 14.5 over 600 ms.
        if (fitCameraOnUpdate) {
            fitCameraOnUpdate = false;
            int count = 0;
            List<Marker> markers = mMapView.getMap().getMapScreenMarkers();
            for (Marker marker : markers) {
                for (SmoothMoveMarker smoothMarker : carMarkers.values()) {
                    if (marker.getPosition().equals(smoothMarker.getPosition())) {
                        count++;
                    }
                }
            }
            if (count == 0) {
                mMapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(14.5f), 600, null);
            }
        }

    }

    @Override
    public void removeCarById(String carId) {
        if (carMarkers.containsKey(carId)) {
            SmoothMoveMarker marker = carMarkers.get(carId);
            if (marker != null) {
                marker.getMarker().remove();
                carMarkers.remove(carId);
                carTraces.remove(carId);
            }
        }
    }

    @Override
    public void removeAllCars() {
        // Takes every car marker off the map and empties both car maps.
        for (Map.Entry<String, SmoothMoveMarker> map : carMarkers.entrySet()) {
            map.getValue().getMarker().remove();
        }
        carMarkers.clear();
        carTraces.clear();
    }

    @Override
    public void showAvatar(String avatarUrl) {
        if (myLocation == null) {
            return;
        }
        if (!TextUtils.isEmpty(avatarUrl) &&
                myLocation.getType() == LocationVO.LocationVOType.MY_LOCATION) {
            removeLocationMarkers(myLocation.getType());
            loadMyAvatar(myLocation, avatarUrl);
        }
    }

    @Override
    public void hideCarPanel() {
        if (myLocation == null) {
            return;
        }
        createIconOptions(myLocation.getLatLng(), R.drawable.avatar_placeholder_below);
    }

    @Override
    public void showCityOpen() {
        // The nail label returns to the normal pickup text and colour.
        mTvMapNail.setText(R.string.get_on_the_car_here);
        mTvMapNail.setTextColor(getColorCompat(R.color.text_primary));
    }

    @Override
    public void showCityNotOpen() {
        mTvMapNail.setText(R.string.city_not_open);
        mTvMapNail.setTextColor(getColorCompat(R.color.btn_login));
    }

    @Override
    public void showNearestCarMinutes(int minutes) {
        switch (minutes) {
            case -1:
                ll_show_minute.setVisibility(View.GONE);
                mTvMapNail.setText("附近无可用车辆");
                break;
            case 0:
                mTvMapNail.setText(R.string.get_on_the_car_here);
                ll_show_minute.setVisibility(View.VISIBLE);
                tvMinute.setText(1 + "\n分钟");
                break;
            default:
                mTvMapNail.setText(R.string.get_on_the_car_here);
                ll_show_minute.setVisibility(View.VISIBLE);
                tvMinute.setText(minutes + "\n分钟");
                break;
        }
    }


    @Override
    public void showMinuteLoading(boolean loading) {
        if (loading) {
            ll_show_minute.setVisibility(View.VISIBLE);
            aiLoading.setVisibility(View.VISIBLE);
            tvMinute.setVisibility(View.GONE);
            aiLoading.show();
        } else {
            aiLoading.setVisibility(View.GONE);
            tvMinute.setVisibility(View.VISIBLE);
            aiLoading.hide();
        }
    }


    @Override
    public void clearMapToHome() {
        mMapView.getMap().clear();
        myLocationMarker = null;
        passengerMarker = null;
        locationMarkers.clear();
        carMarkers.clear();
        carTraces.clear();
        orderState = OrderState.HOME;
    }

    @Override
    public void showMessage2(String message) {
        showMessage(message);
    }

    @Override
    public void reset() {
        clearMapToHome();
        hideMarkers();
    }

    /**
     * Every car type maps to the same car drawable.
     */
    private int getCarIconRes(CarType carType) {
        switch (carType) {
            case FAST_CAR:
                return R.drawable.car;
            case SPECIAL:
                return R.drawable.car;
            case CAR_POOLING:
                return R.drawable.car;
            default:
                return R.drawable.car;
        }
    }

    /**
     * Stores the fare and renders it, for example 23.46 becomes 23.5 at 14 sp followed by the yuan
     * string at 11 sp; Locale.CHINA fixes the decimal point as a dot.
     */
    private void updateBubbleMoney(double money) {
        if (bubbleHolder == null) {
            return;
        }
        if (money == -999) {  //表示没有需要显示的预估价，也不显示时间、距离
            bubbleHolder.mTvBubbleMoney.setVisibility(View.GONE);
            bubbleHolder.llBubbleMoney.setVisibility(View.GONE);
            return;
        }
        this.money = money;
        bubbleHolder.mTvBubbleMoney.setVisibility(View.VISIBLE);

        SpanTextBuilder.from(String.format(Locale.CHINA, "%.01f", money))
                .textColor(getColorCompat(R.color.text_aid_primary))
                .textSize(ScreenUtils.sp2px(getContext(), 14.0f), false)
                .append(getString(R.string.yuan))
                .textColor(getColorCompat(R.color.text_aid_primary))
                .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                .into(bubbleHolder.mTvBubbleMoney);
        hideBubbleMoneyIfFree(money);

    }

    /**
     * Only hides: a fare other than -999 leaves visibility as it was.
     */
    private void hideBubbleMoneyIfFree(double money) {
        if (bubbleHolder == null) {
            return;
        }
        if (money == -999) {
            bubbleHolder.mTvBubbleMoney.setVisibility(View.GONE);
            bubbleHolder.llBubbleMoney.setVisibility(View.GONE);
        }
    }

    /**
     * Seconds become mm:ss, for example 125 gives 02:05; more than 99 minutes simply prints more
     * digits.
     */
    private void updateWaitingBubble() {
        if (bubbleHolder == null) {
            return;
        }

        SpanTextBuilder.from(getString(R.string.bubble_waiting_1))
                .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                .textColor(getColorCompat(R.color.text_aid_primary))
                .append(String.format(Locale.CHINA, "%02d:%02d", waitingSeconds / 60, waitingSeconds % 60))
                .textSize(ScreenUtils.sp2px(getContext(), 12.0f), false)
                .textColor(getColorCompat(R.color.accent_color))
                .into(bubbleHolder.mTvBubbleInfo);
    }

    /**
     * When showMoney is true the resource-string template is used and the money row shows unless
     * the fare is -999; when it is false the money row is hidden and literal distance words are
     * used. Example: distanceKm 3.4 and 20 minutes print 3.4 and 20 in the accent colour.
     */
    private void updateDistanceBubble(boolean showMoney) {
        if (bubbleHolder == null) {
            return;
        }
        if (showMoney && money != -999) {  //表示没有需要显示的预估价，也不显示时间、距离
            bubbleHolder.mTvBubbleMoney.setVisibility(View.VISIBLE);
            bubbleHolder.llBubbleMoney.setVisibility(View.VISIBLE);
        } else {
            bubbleHolder.mTvBubbleMoney.setVisibility(View.GONE);
            bubbleHolder.llBubbleMoney.setVisibility(View.GONE);
        }
        if (showMoney) {
            SpanTextBuilder.from(getString(R.string.bubble_diatance_1))
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.text_aid_primary))
                    .append(String.format(Locale.CHINA, "%.01f", distanceKm))
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.accent_color))
                    .append(getString(R.string.bubble_diatance_2))
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.text_aid_primary))
                    .append(getString(R.string.bubble_time_1))
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.text_aid_primary))
                    .append(durationMinutes + "")
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.accent_color))
                    .append(getString(R.string.bubble_time_2))
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.text_aid_primary))
                    .into(bubbleHolder.mTvBubbleInfo);
        } else {
            SpanTextBuilder.from("距离")
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.text_aid_primary))
                    .append(String.format(Locale.CHINA, "%.01f", distanceKm))
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.accent_color))
                    .append("公里")
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.text_aid_primary))
                    .append(" " + durationMinutes)
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.accent_color))
                    .append(getString(R.string.bubble_time_2))
                    .textSize(ScreenUtils.sp2px(getContext(), 11.0f), false)
                    .textColor(getColorCompat(R.color.text_aid_primary))
                    .into(bubbleHolder.mTvBubbleInfo);
        }
    }

    private int getColorCompat(int resColor) {
        // Resolves a colour resource against the current context, so it needs the fragment to be
        // attached.
        return ContextCompat.getColor(getContext(), resColor);
    }

    /**
     * Returns min when the range is empty or inverted, otherwise a uniform float from min up to
     * but not including max.
     */
    private static float randomBetween(float min, float max) {
        if (min >= max) {
            return min;
        }
        return randomSource.nextFloat() * (max - min) + min;
    }

    private void enableMapTouchListener() {
        // Installed only on the track page, from initMap.
        mMapView.getMap().setOnMapTouchListener(event -> onMapTouch(event));
    }

    /**
     * A finger down stops auto-follow and any pending resume; lifting it schedules the resume, so
     * following restarts 5 s after the last touch ends.
     */
    private void onMapTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelResumeTimer();
                autoFollowEnabled = false;
                break;
            case MotionEvent.ACTION_UP:
                scheduleResumeTimer();
                break;
        }
    }

    private void cancelResumeTimer() {
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
    }

    /**
     * Each schedule replaces the previous timer; the task runs on the Timer's own thread and only
     * sets the volatile flag back to true.
     */
    private void scheduleResumeTimer() {
        cancelResumeTimer();
        resumeTimer = new Timer();
        resumeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                autoFollowEnabled = true;
            }
        }, UPDATE_INTERVAL_MS);
    }

    /**
     * Binds the three views of the car bubble layout; a new holder is built for each bubble in
     * getInfoWindow.
     */
    static class DriverBubbleHolder {
        @BindView(R.id.tv_bubble_info)
        TextView mTvBubbleInfo;
        @BindView(R.id.tv_bubble_money)
        TextView mTvBubbleMoney;
        @BindView(R.id.ll_bubble_money)
        LinearLayout llBubbleMoney;

        View rootView;

        DriverBubbleHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
