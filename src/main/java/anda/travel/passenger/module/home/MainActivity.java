package anda.travel.passenger.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.HomeOrderEntity;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.route.RouteRepository;
import anda.travel.passenger.event.BusinessChangedEvent;
import anda.travel.passenger.module.airport.AirportActivity;
import anda.travel.passenger.module.detail.special.SpecialDetailActivity;
import anda.travel.passenger.module.home.menu.MenuFragment;
import anda.travel.passenger.module.home.special.SpecialHomeFragment;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.map.MapFragment;
import anda.travel.passenger.module.map.OrderState;
import anda.travel.utils.Logger;
import anda.travel.utils.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

/**
 * The home screen: the map as background, the home controls on top and the side menu in a drawer.
 * On start it reopens the order in progress, if there is one.
 */
public class MainActivity extends BaseActivity {

    /**
     * The airport business line: it has its own screen (AirportPresenter looks for this uuid).
     */
    public static final String ENT_BUSI_AIRPORT = "ENTBUSINESS100000000000000000003";

    @Inject
    BusinessRepository businessRepository;

    @Inject
    OrderRepository orderRepository;

    @Inject
    AccountServiceImpl accountService;

    @Inject
    RouteRepository routeRepository;

    @Inject
    BusinessManager businessManager;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private DrawerLayout drawerLayout;
    /** The order whose detail this home has opened: coming back from it doesn't open it again. */
    private String openedOrderUuid;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatusBar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Application.getAppComponent().injectMainActivity(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (savedInstanceState == null) {
            replaceFragment(R.id.map_container, MapFragment.newInstance(OrderState.HOME, 0));
            replaceFragment(R.id.home_container, SpecialHomeFragment.newInstance());
            replaceFragment(R.id.menu_container, MenuFragment.newInstance());
        }
        if (businessManager.getBusinesses().isEmpty()) {
            // the start page was left before the city's business lines came
            loadBusinesses();
        }
        if (!preferenceHelper.getBoolean("FIRST_INSTALL")) {
            // the first start asks for consent to the agreements
            ProtocolActivity.start(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestOrderStatus();
    }

    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches the home to a business line: the airport line opens its own screen, the others are
     * served by the home controls.
     */
    public void switchBusiness(String entBusiUuid) {
        for (BusinessEntity business : businessManager.getBusinesses()) {
            if (business.getEntBusiUuid().equals(entBusiUuid)) {
                if (ENT_BUSI_AIRPORT.equals(entBusiUuid)) {
                    AirportActivity.launch(this, business);
                }
                return;
            }
        }
    }

    /**
     * The business lines of the city where the device is; the home controls reload with them (event 11).
     */
    private void loadBusinesses() {
        subscriptions.add(Application.getAppComponent().getLocationRepository().getLocation()
                .flatMap(location -> businessManager.requestBusinesses(location.getAdCode()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onBusinessesLoaded, Throwable::printStackTrace));
    }

    private void onBusinessesLoaded(List<BusinessEntity> businesses) {
        businessManager.setBusinesses(businesses);
        EventBus.getDefault().post(new BusinessChangedEvent(11, businesses));
        EventBus.getDefault().post(new BusinessChangedEvent(12, !businesses.isEmpty()));
    }

    /**
     * An order waiting for a driver (status 2) shows the home's waiting page; one in progress from accepted on
     * (status other than 1 = none and 9 = finished) opens its detail, once.
     */
    private void requestOrderStatus() {
        subscriptions.add(orderRepository.getHomeOrders()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onHomeOrder,
                        throwable -> Logger.e("max-->", "MainActivity#requestOrderStatus(): " + throwable)));
    }

    private void onHomeOrder(HomeOrderEntity order) {
        if (order == null || order.getStatus() == 1 || order.getStatus() == 9) {
            return;
        }
        if (order.getStatus() == 2) {
            EventBus.getDefault().post(new BusinessChangedEvent(5, order));
            return;
        }
        if (!TextUtils.equals(order.getOrderUuid(), openedOrderUuid)) {
            openedOrderUuid = order.getOrderUuid();
            SpecialDetailActivity.start(this, order.getOrderUuid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }
}
