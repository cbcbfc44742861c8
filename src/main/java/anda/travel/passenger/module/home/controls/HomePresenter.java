package anda.travel.passenger.module.home.controls;

import anda.travel.network.RequestBean;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.common.PrefKeys;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.core.CarType;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.HomeAdEntity;
import anda.travel.passenger.data.entity.SysConfigEntity;
import anda.travel.passenger.data.entity.UnReadMsgEntity;
import anda.travel.passenger.data.entity.UpgradeEntity;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.network.NetworkMonitor;
import anda.travel.passenger.event.BaseEvent;
import anda.travel.passenger.event.BusinessChangedEvent;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.event.NotifyEvent;
import anda.travel.passenger.module.home.HomePage;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.vo.CarVO;
import anda.travel.utils.DeviceUtil;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.RxSchedulers;

import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 主界面
 */
public class HomePresenter extends BasePresenter implements HomeContract.HomePresenterContract {

    public BusinessRepository businessStore;

    private HomeContract.HomeView view;
    private AccountServiceImpl accountService;
    private NetworkMonitor networkMonitor;
    private final BusinessManager businessManager;
    private LocationRepository locationSource;
    private final AddressType sysConfigRepository;

    @Inject
    PreferenceHelper preferences;

    private boolean firstShow = true;
    private boolean sysConfigLoaded;

    @Inject
    public HomePresenter(HomeContract.HomeView view, BusinessRepository businessStore, AccountServiceImpl accountService,
                         NetworkMonitor networkMonitor, final BusinessManager businessManager,
                         final AddressType sysConfigRepository,
                         LocationRepository locationSource) {
        this.view = view;
        this.businessStore = businessStore;
        this.accountService = accountService;
        this.networkMonitor = networkMonitor;
        this.businessManager = businessManager;
        this.locationSource = locationSource;
        this.sysConfigRepository = sysConfigRepository;
    }

    @Override
    public void loadData() {
        if (!firstShow) {
            view.restoreView();
        }
        if (firstShow) {
            view.refreshView();
        }
        firstShow = false;
        view.showBusinesses(businessManager.getBusinesses());
        if (!matchCurrentBusiness() && !businessManager.getBusinesses().isEmpty()) {
            view.showBusiness(businessManager.getBusinesses().get(0));
            businessStore.setCurrentBusiness(businessManager.getBusinesses().get(0));
        }
        view.refreshView();
        view.showPage(businessStore.getHomePage());
        view.showNetworkError(!networkMonitor.isNetworkAvailable());

        if (!sysConfigLoaded) {
            loadSysConfig();
        }
    }

    private void loadSysConfig() {
        subscriptions.add(sysConfigRepository.getSysConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::saveSysConfig, Throwable::printStackTrace));
    }

    private void saveSysConfig(SysConfigEntity config) {
        sysConfigLoaded = true;
        if (config != null) {
            preferences.putString(PrefKeys.SYS_CONFIG, JSON.toJSONString(config));
            SysConfigManager.getInstance().setConfig(config);
        }
    }

    /**
     * 读取缓存的业务线
     */
    private boolean matchCurrentBusiness() {
        if (businessStore.getCurrentBusiness() == null)
            return false;
        for (BusinessEntity business : businessManager.getBusinesses()) {
            if (businessStore.getCurrentBusiness().getEntBusiUuid().equals(business.getEntBusiUuid())) {
                businessStore.setCurrentBusiness(business);
                view.showBusiness(business);
                return true;
            }
        }
        return false;
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * 事件总线 界面状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(BusinessChangedEvent event) {
        switch (event.code) {
            case 2:
                view.showBusiness((BusinessEntity) event.payload);
                break;
            case 3:
                view.showPage(HomePage.HOME);
                break;
            case 4:
                view.showPage(HomePage.CONFIRM);
                break;
            case 5:
                if (businessStore.getCurrentBusiness() != null && "ENTBUSINESS100000000000000000004".equals(businessStore.getCurrentBusiness().getEntBusiUuid())) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (BusinessEntity business : businessManager.getBusinesses()) {
                                if ("ENTBUSINESS100000000000000000001".equals(business.getEntBusiUuid())
                                        || "ENTBUSINESS100000000000000000002".equals(business.getEntBusiUuid())
                                        || "ENTBUSINESS100000000000000000005".equals(business.getEntBusiUuid())) {
                                    businessStore.setCurrentBusiness(business);
                                    ((MainActivity) ((Fragment) view).getActivity()).switchBusiness(business.getEntBusiUuid());
                                    view.showBusiness(business);
                                    break;
                                }
                            }
                        }
                    }, 200);


                }

                view.showPage(HomePage.WAITING);
                break;
        }

    }

    /**
     * 网络状态改变 数据改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(BaseEvent event) {
        switch (event.code) {
            case 11:
                loadData();
                break;
            case 999:
                view.showNetworkError(!(boolean) event.payload);
                break;
            case 12:
                if (businessStore.getHomePage() == HomePage.HOME) {
                    view.updateStatus((boolean) event.payload);
                }
                break;
            case 1001:
                loadNearbyCars((LatLng) event.payload);
                break;
            case 101111:
                view.showActivityBadge(false);
                view.showMessageBadge(false, false);
                break;
        }

    }

    /**
     * 地图停下处附近当前业务线的车辆，交给地图显示（114）
     */
    private void loadNearbyCars(LatLng point) {
        BusinessEntity business = businessStore.getCurrentBusiness();
        if (business == null) {
            return;
        }
        subscriptions.add(sysConfigRepository.getNearbyCars(business.getUuid(), point.longitude, point.latitude)
                .flatMap(Observable::from)
                .map(car -> new CarVO(new LatLng(car.getLat(), car.getLng()), CarType.SPECIAL, car.getUuid()))
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(cars -> EventBus.getDefault().post(new NotifyEvent(114, cars)), Throwable::printStackTrace));
    }

    @Override
    public void selectBusiness(BusinessEntity businessEntity) {
        businessStore.setCurrentBusiness(businessEntity);
        EventBus.getDefault().post(new BusinessChangedEvent(2, businessEntity));
    }

    @Override
    public void reset() {
        businessStore.reset();
    }

    @Override
    public boolean isOnline() {
        return accountService.isLoggedIn();
    }

    @Override
    public void registerBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadHomeAds() {
        subscriptions.add(accountService.getHomeAds()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::saveMenuAd, Throwable::printStackTrace));
    }


    /**
     * 侧栏广告：存入 CE_LAN_AD，通知侧栏显示（111）
     */
    private void saveMenuAd(ArrayList<HomeAdEntity> list) {
        if (!list.isEmpty()) {
            preferences.putString("CE_LAN_AD", JSON.toJSONString(list.get(0)));
            EventBus.getDefault().post(new MessageEvent(111));
        }
    }

    @Override
    public void loadUnreadMsg() {
        subscriptions.add(accountService.getUnreadMessages()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showUnreadMsg, Throwable::printStackTrace));
    }

    private void showUnreadMsg(UnReadMsgEntity msg) {
        if (businessStore.getHomePage() == HomePage.HOME || businessStore.getHomePage() == HomePage.CONFIRM) {
            view.showActivityBadge(msg.getActMsg() != 0);
            view.showMessageBadge(msg.getSysMsg() != 0, msg.getNewCoupon() != 0);
        }
    }

    @Override
    public void loadUpgradeInfo(String appVersionCode) {
        subscriptions.add(accountService.checkUpgrade(appVersionCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showUpgrade, Throwable::printStackTrace));
    }

    private void showUpgrade(UpgradeEntity upgradeEntity) {
        view.showUpgrade(upgradeEntity);
    }


    @Override
    public void checkAppVersion() {
        subscriptions.add(accountService.uploadDeviceInfo(
                1,
                DeviceUtil.getDeviceId(((Fragment) view).getContext()),
                Build.MODEL + " - " + Build.VERSION.SDK_INT,
                "1.0.0")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(HomePresenter::handleVersionResponse, Throwable::printStackTrace));
    }

    @Override
    public void loadLocation() {
        subscriptions.add(locationSource.getLocation()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onLocationReceived, Throwable::printStackTrace)
        );
    }

    private void onLocationReceived(AMapLocation location) {
        checkAppVersion();
    }

    private static void handleVersionResponse(RequestBean bean) {

    }

}
