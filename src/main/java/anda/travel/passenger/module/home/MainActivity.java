package anda.travel.passenger.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.route.RouteRepository;

import javax.inject.Inject;

/**
 * The home screen.
 */
public class MainActivity extends BaseActivity {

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

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Application.getAppComponent().injectMainActivity(this);
    }

    public void switchBusiness(String entBusiUuid) {
    }
}
