/*
 * Shows the customer-service page, whose call button dials the contact number from the app's
 * string resources through PhoneUtils. start launches it from any Context.
 */
package anda.travel.passenger.module.custom;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.util.PhoneUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 客服中心：客服电话，点按钮打开拨号
 */
public class CustomActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        // The number is read inside the listener, so each tap uses the string resource current at
        // that moment.
        findViewById(R.id.tv_call).setOnClickListener(v ->
                PhoneUtils.callPhone(this, getString(R.string.app_config_contact_us_phone)));
    }
}
