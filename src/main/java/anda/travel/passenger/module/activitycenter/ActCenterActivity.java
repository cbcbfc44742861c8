/*
 * Screen that lists the activities that are currently running. It fetches them once, when the
 * screen is created. onCreate sets up the views and the list adapter, then subscribes to the
 * wallet service's activity query with the shared scheduler transformer. The results go to
 * showActivities, which switches between the list and the empty message. The one Subscription it
 * keeps is released in onDestroy.
 */
package anda.travel.passenger.module.activitycenter;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.ActivityCenterEntity;
import anda.travel.utils.DateFormatUtils;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 活动中心：进行中的活动（标题、内容、截止日期）
 */
public class ActCenterActivity extends BaseActivity {

    // 进行中的活动
    private static final int TYPE_RUNNING = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActCenterActivity.class));
    }

    private RecyclerView rvList;
    private TextView tvEmpty;
    private BaseListAdapter<ActivityCenterEntity> adapter;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallet list layout and row layout are reused. Only the title and empty-message text
        // are changed for this screen.
        setContentView(R.layout.activity_wallet_list);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.act_center_title);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.act_center_empty);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        adapter = new BaseListAdapter<ActivityCenterEntity>(this, new ArrayList<>(), R.layout.item_wallet_line) {
            @Override
            public void convert(ViewHolder holder, int viewType, int position, ActivityCenterEntity data) {
                holder.setText(R.id.tv_title, data.getTitle());
                holder.setText(R.id.tv_content, data.getContent());
                // Each row shows the end time formatted as month and day followed by a deadline
                // suffix. For example, an end time in March on the 5th shows as "3月5日截止".
                holder.setText(R.id.tv_value, DateFormatUtils.format(data.getEndTime(), "M月d日") + "截止");
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The request is made only once per creation. The scheduler transformer comes before
        // subscribe, so the callbacks touch the views from the thread it selects.
        subscription = Application.getAppComponent().getWalletService().getActivitiesByType(TYPE_RUNNING)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showActivities, this::showError);
    }

    /**
     * An empty result shows the empty message and hides the list. A non-empty result does the
     * reverse. The adapter is filled in both cases.
     */
    private void showActivities(List<ActivityCenterEntity> list) {
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rvList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setAll(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late result from reaching views of a destroyed activity. It relies
        // on onCreate having set subscription.
        subscription.unsubscribe();
    }
}
