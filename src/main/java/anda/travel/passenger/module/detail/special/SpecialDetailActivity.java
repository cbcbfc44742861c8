/*
 * Hosts a special-car order detail, with a map fragment below and SpecialDetailFragment on top.
 * start passes the order uuid as an extra, and onCreate forwards it to the detail fragment.
 * onAttachFragment keeps a reference to the detail fragment, whether freshly added or restored.
 * onBackPressed uses that reference to let the fragment decide whether leaving is allowed.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.core.CarType;
import anda.travel.passenger.module.map.MapFragment;
import anda.travel.passenger.module.map.OrderState;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 专车订单详情：下面是订单的地图，上面是订单详情
 */
public class SpecialDetailActivity extends BaseActivity {

    private static final String KEY_ORDER_UUID = "KEY_ORDER_UUID";

    private SpecialDetailFragment fragment;

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);

        // Fragments are created only on a fresh start. After recreation, the restored fragments
        // stay in place and are not added again.
        if (savedInstanceState == null) {
            replaceFragment(R.id.map_container, MapFragment.newInstance(OrderState.REPLIED, 0));
            replaceFragment(R.id.fragment_container,
                    SpecialDetailFragment.newInstance(CarType.SPECIAL.name(), getIntent().getStringExtra(KEY_ORDER_UUID)));
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SpecialDetailFragment) {
            // Also runs for fragments restored from saved state, so the reference is refilled
            // after recreation.
            this.fragment = (SpecialDetailFragment) fragment;
        }
    }

    /**
     * 行程中（返回箭头隐藏时）不能返回
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only if the fragment
        // finishes it.
        fragment.finishIfBackVisible();
    }
}
