package anda.travel.passenger.module.safety;

import android.content.Context;
import android.content.Intent;

import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.order.OrderRepository;

import javax.inject.Inject;

/**
 * The safety centre.
 */
public class SafetyActivity extends BaseActivity {

    @Inject
    OrderRepository orderRepository;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SafetyActivity.class));
    }
}
