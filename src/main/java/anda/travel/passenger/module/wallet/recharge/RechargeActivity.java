/*
 * Shows recharge tiers fetched from the wallet service and pays for the tier that is tapped.
 * onCreate reuses the shared wallet list layout with its own title and hint, binds each tier's
 * amount and bonus, and loads the tiers into the adapter. A tap submits that tier's amount, and
 * the returned order info goes to AlipayHelper with the recharge pay type. Both requests share one
 * CompositeSubscription, which onDestroy clears.
 */
package anda.travel.passenger.module.wallet.recharge;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.RechargeEntity;
import anda.travel.passenger.payment.AlipayHelper;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

/**
 * 充值：服务端给出的充值档位，点一个档位下单并用支付宝支付
 */
public class RechargeActivity extends BaseActivity {

    // AlipayHelper 的充值类型
    private static final int PAY_TYPE_RECHARGE = 2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    private BaseListAdapter<RechargeEntity> adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_list);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.recharge_title);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        tvHint.setText(R.string.recharge_hint);
        // The hint view is shown explicitly here because it belongs to the shared list layout.
        tvHint.setVisibility(View.VISIBLE);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        adapter = new BaseListAdapter<RechargeEntity>(this, new ArrayList<>(), R.layout.item_wallet_line) {
            @Override
            public void convert(ViewHolder holder, int viewType, int position, RechargeEntity data) {
                holder.setText(R.id.tv_title, data.getMoney() + "元");
                // The bonus text stays blank when the bonus is null, empty or exactly "0"; a bonus
                // of "5" is shown with its amount in yuan.
                holder.setText(R.id.tv_content, TextUtils.isEmpty(data.getGiveMoney()) || "0".equals(data.getGiveMoney())
                        ? "" : "送" + data.getGiveMoney() + "元");
                holder.setText(R.id.tv_value, getString(R.string.wallet_recharge));
            }
        };
        // A tap goes straight to ordering, with no confirmation step.
        adapter.setOnItemClickListener((position, view, item) -> recharge(item));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // On success the fetched tiers replace the adapter's contents; failures go to showError.
        subscriptions.add(Application.getAppComponent().getWalletService().getRechargeList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> adapter.setAll(list), this::showError));
    }

    private void recharge(RechargeEntity item) {
        // Only the tier's amount is sent. The order info returned by the server is passed to
        // AlipayHelper as it is, with this activity as the context.
        subscriptions.add(Application.getAppComponent().getWalletService().submitRecharge(item.getMoney())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(orderInfo -> AlipayHelper.getInstance().pay(this, orderInfo, PAY_TYPE_RECHARGE),
                        this::showError));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending tier or order request so its result never reaches the finished
        // activity.
        subscriptions.clear();
    }
}
