/*
 * Shows the safety screen. One-button-alarm taps launch OneBtnAlarmActivity, and a container is
 * filled with an EmergencyContactFragment. orderRepository is injected by AppComponent during
 * onCreate.
 */
package anda.travel.passenger.module.safety;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.module.safety.energencycontact.EmergencyContactFragment;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;

import javax.inject.Inject;

/**
 * The safety centre: the emergency contacts with the trip auto-share setting, and the one-button alarm.
 */
public class SafetyActivity extends BaseActivity {

    @Inject
    OrderRepository orderRepository;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SafetyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        // orderRepository stays null until this call, which runs after setContentView.
        Application.getAppComponent().injectSafetyActivity(this);
        findViewById(R.id.tv_one_btn_alarm).setOnClickListener(v -> OneBtnAlarmActivity.launch(this));
        // Only on first creation; after a recreation the restored fragment is kept rather than
        // replaced with a new one.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, new EmergencyContactFragment());
        }
    }
}
