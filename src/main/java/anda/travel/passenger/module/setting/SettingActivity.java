/*
 * Settings page that reuses the shared menu-page layout, sets its title and closes on the back
 * button.
 */
package anda.travel.passenger.module.setting;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with other menu pages, so the title is set in code.
        setContentView(R.layout.activity_menu_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.menu_setting);
        findViewById(R.id.tv_page_back).setOnClickListener(v -> finish());
    }
}
