/*
 * Takes a coupon code from a text box and redeems it through the user repository. On success it
 * toasts how many coupons came back and closes; on failure it shows the error. Pending requests
 * sit in a CompositeSubscription that is cleared in onDestroy.
 */
package anda.travel.passenger.module.redeemcoupon;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import rx.subscriptions.CompositeSubscription;

/**
 * 兑换优惠券：输入兑换码，兑换成功后回到优惠券列表（列表在回到前台时刷新）
 */
public class RedeemCouponActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RedeemCouponActivity.class));
    }

    private EditText etCode;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_coupon);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.tv_submit).setOnClickListener(v -> redeem());
    }

    private void redeem() {
        String code = etCode.getText().toString().trim();
        // The code is trimmed first, so blank or whitespace-only input is rejected before any
        // request is made.
        if (TextUtils.isEmpty(code)) {
            toast(R.string.redeem_code_empty);
            return;
        }
        subscriptions.add(Application.getAppComponent().getUserRepository().redeemCoupon(code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(coupons -> {
                    // The coupon list size is formatted into the success text, so a result of two
                    // coupons puts 2 in the message.
                    toast(getString(R.string.redeem_success, coupons.size()));
                    finish();
                }, this::showError));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here keeps a late result from calling toast or finish on a destroyed
        // activity.
        subscriptions.clear();
    }
}
