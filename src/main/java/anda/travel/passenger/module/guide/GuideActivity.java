package anda.travel.passenger.module.guide;

import android.os.Bundle;

import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;

/**
 * The first-open guide: it holds only the base screen's injections; nothing starts it.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getAppComponent().injectGuideActivity(this);
    }
}
