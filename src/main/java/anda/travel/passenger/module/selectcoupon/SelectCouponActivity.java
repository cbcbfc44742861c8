/*
 * Lists the coupons the server allows for one order, marking the coupon already applied, and on
 * confirm posts the selected uuid on the event bus and closes. The order uuid, current coupon uuid
 * and fare arrive as extras written by start. One network subscription is opened in onCreate and
 * cancelled in onDestroy.
 */
package anda.travel.passenger.module.selectcoupon;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.CouponPayListEntity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.selectcoupon.adapter.CouponAdapter;
import anda.travel.passenger.module.vo.CouponVO;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * 选择本单使用的优惠券，确定后通知订单详情（MessageEvent 100）
 */
public class SelectCouponActivity extends BaseActivity {

    private static final String KEY_ORDER_UUID = "KEY_ORDER_UUID";
    private static final String KEY_COUPON_UUID = "KEY_COUPON_UUID";
    private static final String KEY_MONEY = "KEY_MONEY";

    /**
     * The only place the three extras are written; an intent built without it leaves the fare at 0
     * and both uuids null.
     */
    public static void start(Context context, String orderUuid, String couponUuid, double money) {
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        intent.putExtra(KEY_COUPON_UUID, couponUuid);
        intent.putExtra(KEY_MONEY, money);
        context.startActivity(intent);
    }

    private CouponAdapter adapter;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.select_coupon_title);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setText(R.string.confirm);
        tvSubmit.setOnClickListener(v -> confirm());

        // The adapter starts with the coupon already applied to the order as its selection.
        adapter = new CouponAdapter(this, getIntent().getStringExtra(KEY_COUPON_UUID));
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // The fare is rounded up to whole units before the request: 12.3 becomes 13, and 12.0
        // stays 12.
        int money = (int) Math.ceil(getIntent().getDoubleExtra(KEY_MONEY, 0));
        subscription = Application.getAppComponent().getWalletService()
                .getCouponPayList(money, getIntent().getStringExtra(KEY_ORDER_UUID))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showCoupons, this::showError);
    }

    private void showCoupons(CouponPayListEntity entity) {
        List<CouponVO> coupons = new ArrayList<>();
        // A missing list is treated as empty, so the adapter gets an available count of 0 instead
        // of failing.
        if (entity.getCouponList() != null) {
            for (CouponEntity coupon : entity.getCouponList()) {
                coupons.add(CouponVO.createFrom(coupon));
            }
        }
        adapter.setAvailableCount(coupons.size());
        adapter.setData(coupons);
    }

    private void confirm() {
        EventBus.getDefault().post(new MessageEvent(100, adapter.getSelectedUuid()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request if the page closes before it returns, so showCoupons is not called
        // on a finished activity.
        subscription.unsubscribe();
    }
}
