/*
 * Cancels an order after the user picks one reason. The reason list is loaded from the feedback
 * service when the screen opens, and tapping a row records its tag name as the single selection.
 * The submit button sends the order uuid from the launch intent plus that name to the trip
 * repository. Success shows a toast and closes the screen. Both requests live in one composite
 * subscription that is cleared on destroy.
 */
package anda.travel.passenger.module.cancelorder;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.core.CarType;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 取消订单：选一个取消原因后确认取消
 */
public class CancelActivity extends BaseActivity {

    private static final String KEY_ORDER_UUID = "KEY_ORDER_UUID";

    public static void start(Context context, CarType carType, String orderUuid, int subStatus) {
        Intent intent = new Intent(context, CancelActivity.class);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        context.startActivity(intent);
    }

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private BaseListAdapter<TagEntity> adapter;
    /**
     * Holds the name of the chosen cancel tag, or null until a row is tapped. Rows are matched
     * against it by name, so two tags with the same name would both appear checked.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.cancel_order_title);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setText(R.string.cancel_order_confirm);
        tvSubmit.setOnClickListener(v -> cancelOrder());

        adapter = new BaseListAdapter<TagEntity>(this, new ArrayList<>(), R.layout.item_needhelp) {
            @Override
            public void convert(ViewHolder holder, int viewType, int position, TagEntity data) {
                holder.setText(R.id.tv_title, data.getTagName());
                ((CheckBox) holder.getView(R.id.check_help)).setChecked(data.getTagName().equals(reason));
            }
        };
        adapter.setOnItemClickListener((position, view, tag) -> {
            reason = tag.getTagName();
            // Rebinding all rows unchecks the previous choice and checks the new one in a single
            // pass.
            adapter.refresh();
        });
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        subscriptions.add(Application.getAppComponent().getFeedbackService().getCancelTags()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showReasons, this::showError));
    }

    private void showReasons(List<TagEntity> reasons) {
        adapter.setData(reasons);
    }

    private void cancelOrder() {
        // Submitting without a selection only shows the hint, and no request is sent.
        if (reason == null) {
            toast(R.string.cancel_order_reason_hint);
            return;
        }
        subscriptions.add(Application.getAppComponent().getTripRepository()
                .cancelOrder(getIntent().getStringExtra(KEY_ORDER_UUID), reason)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> onCanceled(), this::showError));
    }

    private void onCanceled() {
        toast(R.string.cancel_order_success);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }
}
