/*
 * Runs the launch screen. Once location, phone-state and storage permissions are granted, it sets
 * up the session, fetches the open-city list and a warning image, requests businesses for the
 * current adcode and starts SocketService, whose callback leads through a one-second wait to
 * MainActivity. The skip button goes to MainActivity at once, and tapping the image opens
 * MainActivity followed by an H5 page for the warning link. Every Rx chain is passed to the one
 * subscriptions object, on which goToMain and onDestroy call clear().
 */
package anda.travel.passenger.module.launch;

import anda.travel.passenger.R;
import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.entity.OpenListEntity;
import anda.travel.passenger.data.entity.SafeWarnEntity;
import anda.travel.passenger.data.entity.UserLocationEntity;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.service.socket.SocketService;
import anda.travel.passenger.util.session.SessionManager;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.RxSchedulers;
import anda.travel.view.dialog.BaseDialog;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LaunchActivity extends BaseActivity implements Runnable {

    public static final String FIRST_OPEN_APP = "LaunchActivity#FIRST_OPEN_APP";
    public static final java.lang.String LAUNCH_AD = "LAUNCH_AD";

    @BindView(R.id.launch_bg)
    ImageView mLaunchBg;
    @BindView(R.id.bt_jump)
    Button mBtJump;

    /**
     * Filled through the AppComponent inject call in onCreate, which runs before run(), because
     * initAfterPermission and its callbacks use these fields.
     */
    @javax.inject.Inject
    PreferenceHelper cacheUtils;

    @javax.inject.Inject
    AddressType openListRepository;

    @javax.inject.Inject
    BusinessManager businessManager;

    @javax.inject.Inject
    LocationRepository locationRepository;

    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private SafeWarnEntity safeWarnEntity;

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreenMode(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        ButterKnife.bind(this);
        anda.travel.passenger.common.Application.getAppComponent().injectLaunchActivity(this);

        run();
    }

    /**
     * Doubles as the Runnable entry point; initAfterPermission is reached only through the
     * callback given to checkPermissions, so nothing is fetched until that callback runs.
     */
    @Override
    public void run() {
        checkPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, () -> {
            initAfterPermission();
        }, R.string.base_permission_needed);

    }

    /**
     * The open-list result is passed to saveOpenList and errors to the e method of
     * KLog; reloadBusinesses is called right away without waiting for that request.
     */
    private void fetchOpenList() {
        subscriptions.add(openListRepository.getOpenList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::saveOpenList, KLog::e)
        );
        businessManager.reloadBusinesses();
    }

    /**
     * SocketService.release runs whenever this screen is destroyed, including after goToMain has
     * already moved on to MainActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
        SocketService.release();
    }

    /**
     * Receives the open-city list; only the first entry with isDefault 1 is examined, because
     * every path inside the loop ends in break once such an entry is found.
     */
    private void saveOpenList(java.util.ArrayList<OpenListEntity> list) {
        if (list != null && list.size() > 0) {
            // The default city, if it has a complete position, becomes the last known location
            for (OpenListEntity openListEntity : list) {
                if (openListEntity != null && openListEntity.getIsDefault() == 1) {
                    // A default entry with lat 0, lng 0 or no adcode ends the search without
                    // writing LAST_LOCTION_INFO; for example lat 30.2, lng 0 is rejected.
                    if (openListEntity.getLat() == 0 || openListEntity.getLng() == 0 || openListEntity.getAdcode() == null) {
                        break;
                    }
                    UserLocationEntity userLocationEntity = new UserLocationEntity();
                    userLocationEntity.setAdCode(openListEntity.getAdcode());
                    userLocationEntity.setLat(openListEntity.getLat());
                    userLocationEntity.setLng(openListEntity.getLng());
                    cacheUtils.putString("LAST_LOCTION_INFO", com.alibaba.fastjson.JSON.toJSONString(openListEntity));
                    break;
                }
            }
        }

        // Runs for every result, including a null or empty list, so openList always holds the
        // latest fetch.
        cacheUtils.putString("openList", com.alibaba.fastjson.JSON.toJSONString(list));
    }

    /**
     * The session is set up from the config URL before any request starts; the warning, location
     * and socket chains are then started together and may complete in any order.
     */
    private void initAfterPermission() {
        SessionManager.getInstance().init(AppPreferences.getConfigUrl());

        fetchOpenList();

        subscriptions.add(openListRepository.getSafeWarn(1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showLaunchBg, Throwable::printStackTrace));
        subscriptions.add(locationRepository.getLocation()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::loadBusinesses, Throwable::printStackTrace));

        SocketService.start(getApplicationContext(), () -> LaunchActivity.this.delayToMain());

    }

    /**
     * Keeps the entity so that a tap on the background can open its link; until this runs,
     * onViewClicked ignores taps on the image.
     */
    private void showLaunchBg(SafeWarnEntity safeWarnEntity) {
        Glide.with(this)
                .load(safeWarnEntity.getWarnPic())
                .into(mLaunchBg);
        this.safeWarnEntity = safeWarnEntity;
    }

    /**
     * Uses the adcode of the received location to request businesses; this nested chain is also
     * added to subscriptions, and its result goes to saveBusinesses.
     */
    private void loadBusinesses(AMapLocation aMapLocation) {
        subscriptions.add(businessManager.requestBusinesses(aMapLocation.getAdCode())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::saveBusinesses, Throwable::printStackTrace));
    }

    private void saveBusinesses(List businesses) {
        businessManager.setBusinesses(businesses);
    }

    /**
     * The 1-second timed source emits a Long that onDelayFinished ignores; it only calls goToMain.
     */
    private void delayToMain(){
        subscriptions.add( rx.Observable.timer(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onDelayFinished, Throwable::printStackTrace));
    }

    private void onDelayFinished(Long aLong) {
        goToMain();
    }

    /**
     * Both the timer and the skip button end here; subscriptions.clear() is called before MainActivity
     * starts and this screen finishes, and onDestroy calls it again.
     */
    private void goToMain() {
        subscriptions.clear();
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onPermissionDenied(String[] deniedPermissions) {
        super.onPermissionDenied(deniedPermissions);
        new BaseDialog(this, BaseDialog.DialogType.ERROR_TYPE)
                .setContentText("获取权限失败，退出应用？")
                .setConfirmText("确定")
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * An image tap without a loaded entity or link returns early; otherwise MainActivity starts
     * first and the H5 page on top, each followed by overridePendingTransition(0, 0), and then
     * this screen finishes.
     */
    @OnClick({R.id.launch_bg, R.id.bt_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.launch_bg:
                if (safeWarnEntity == null || safeWarnEntity.getWarnLink() == null) {
                    return;
                }
                MainActivity.start(this);
                overridePendingTransition(0, 0);
                H5Activity.start(this, safeWarnEntity.getWarnName(), safeWarnEntity.getWarnLink());
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.bt_jump:
                goToMain();
                break;
        }
    }
}
