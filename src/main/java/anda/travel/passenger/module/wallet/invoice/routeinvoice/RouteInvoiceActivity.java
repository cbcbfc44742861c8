/*
 * Lists invoiceable trips from the trip repository in pages and lets the user tick the trips to
 * invoice. onCreate wires the adapter, whose taps toggle a trip and update the summary line. It
 * routes refresh to page 1 and load-more to the page counter, then loads page 1. loadPage passes
 * results to showPage, which replaces or appends items and moves the counter. next joins the
 * selected orders' uuids with commas and opens InvoiceInfoActivity with type 1 and the total fare.
 * A result of 100 for request 100 is passed on and closes this screen.
 */
package anda.travel.passenger.module.wallet.invoice.routeinvoice;

import anda.travel.adapter.holder.ViewHolder;
import anda.travel.network.RequestError;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.OrderInvoiceEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.module.wallet.invoice.invoiceinfo.InvoiceInfoActivity;
import anda.travel.utils.DateFormatUtils;
import anda.travel.utils.MoneyUtils;
import anda.travel.utils.RxSchedulers;
import anda.travel.view.refreshview.BaseRecyclerAdapter;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.subscriptions.CompositeSubscription;

/**
 * 按行程开票：列出可开票的行程（分页），选中的行程及其金额交给开票信息页。
 */
public class RouteInvoiceActivity extends BaseActivity {

    private static final String KEY_PASSENGER_ENTITY = "KEY_PASSENGER_ENTITY";

    public static void start(Context context, PassengerEntity passenger) {
        Intent starter = new Intent(context, RouteInvoiceActivity.class);
        starter.putExtra(KEY_PASSENGER_ENTITY, passenger);
        context.startActivity(starter);
    }

    /**
     * Holds every repository request; onDestroy clears it so results that arrive late are dropped.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private OrderRepository repository;
    private PassengerEntity passenger;
    private ExRefreshView refreshView;
    private TextView tvEmpty;
    private TextView tvSelectedMoney;
    private RouteInvoiceAdapter adapter;
    /**
     * Holds the next page to request, not the last one shown; showPage sets it to the loaded page
     * plus one.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_invoice);
        passenger = (PassengerEntity) getIntent().getSerializableExtra(KEY_PASSENGER_ENTITY);
        repository = Application.getAppComponent().getTripRepository();

        refreshView = findViewById(R.id.refresh_view);
        tvEmpty = findViewById(R.id.tv_empty);
        tvSelectedMoney = findViewById(R.id.tv_selected_money);
        adapter = new RouteInvoiceAdapter(this);
        // Each tap flips that trip's selection and then redraws the count and total.
        adapter.setOnItemClickListener((position, view, item) -> {
            adapter.toggle(item);
            showSelected();
        });
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void refresh() {
                loadPage(1);
            }

            @Override
            public void loadMore() {
                // page already points one past the last loaded page, so no +1 is needed here.
                loadPage(page);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(v -> next());
        // Called before any data arrives, so the summary starts at zero trips and ￥0.
        showSelected();
        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    private void loadPage(int nowPage) {
        // Every load, including load-more, shows the blocking loading view until the request ends
        // with either a result or an error.
        subscriptions.add(repository.getInvoices(nowPage)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> showLoadingView2(false))
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(list -> showPage(nowPage, list), this::showError));
    }

    private void showPage(int nowPage, List<OrderInvoiceEntity> list) {
        // For example, loading page 2 sets page to 3, so the next load-more asks for page 3.
        // Errors go to showError and leave page unchanged, so the same page is retried.
        page = nowPage + 1;
        if (nowPage == 1) {
            // A refresh drops the old selection together with the old list, so the ticked trips
            // always come from the list on screen.
            adapter.clearSelected();
            adapter.setAll(list);
        } else {
            adapter.addAll(list);
        }
        // The empty label checks the whole adapter, not just this page, so an empty later page
        // does not hide earlier items.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // A page with no items is taken as the end of the list.
        refreshView.finishLoad(list.isEmpty());
        showSelected();
    }

    @Override
    public void showError(Throwable e) {
        // Passes false so that a failed load is not taken as the end of the list.
        refreshView.finishLoad(false);
        // A non-empty server message from a RequestError is shown as it is; every other error gets
        // the generic network text.
        if (e instanceof RequestError && !TextUtils.isEmpty(((RequestError) e).getMsg())) {
            showToast(((RequestError) e).getMsg());
        } else {
            showToast(R.string.network_error);
        }
    }

    private void showSelected() {
        tvSelectedMoney.setText("已选" + adapter.getSelected().size() + "个行程，共￥"
                + MoneyUtils.formatMoney(adapter.getSelectedMoney()));
    }

    private void next() {
        // With nothing selected the screen only shows a toast and stays open.
        if (adapter.getSelected().isEmpty()) {
            showToast("请选择行程");
            return;
        }
        List<String> uuids = new ArrayList<>();
        for (OrderInvoiceEntity order : adapter.getSelected()) {
            uuids.add(order.getUuid());
        }
        // For example, ticking trips u1 (12.5) and u2 (30) sends ids "u1,u2", type 1 and an amount
        // of 42.5.
        InvoiceInfoActivity.start(this, TextUtils.join(",", uuids), 1, adapter.getSelectedMoney(), passenger);
    }

    static class RouteInvoiceAdapter extends BaseRecyclerAdapter<OrderInvoiceEntity> {

        /**
         * A LinkedHashSet keeps trips in the order they were ticked, which sets the uuid order in
         * next.
         */
        private final Set<OrderInvoiceEntity> selected = new LinkedHashSet<>();

        RouteInvoiceAdapter(Context context) {
            super(context, new ArrayList<>(), R.layout.item_route_invoice);
        }

        @Override
        public void onBind(ViewHolder holder, int viewType, int position, OrderInvoiceEntity order) {
            // The checkbox state is read from the selection set, so it stays correct when rows are
            // rebound during scrolling.
            holder.setChecked(R.id.cb_selected, selected.contains(order));
            holder.setText(R.id.tv_time, DateFormatUtils.format(order.getDepartTime()));
            holder.setText(R.id.tv_route, order.getOriginAddress() + " → " + order.getDestAddress());
            holder.setText(R.id.tv_money, "￥" + MoneyUtils.formatMoney(order.getTotalFare()));
        }

        void toggle(OrderInvoiceEntity order) {
            // remove returns false when the trip was not selected, so this single call either
            // unselects it or falls through to add it.
            if (!selected.remove(order)) {
                selected.add(order);
            }
            // The whole list is redrawn so the tapped row's checkbox updates.
            notifyDataSetChanged();
        }

        void clearSelected() {
            // No redraw happens here; showPage calls setAll right after this.
            selected.clear();
        }

        Set<OrderInvoiceEntity> getSelected() {
            // Returns the live set rather than a copy; callers in this activity only read it.
            return selected;
        }

        double getSelectedMoney() {
            double money = 0;
            for (OrderInvoiceEntity order : selected) {
                // The total is recomputed on every call rather than stored, e.g. 12.5 + 30 gives
                // 42.5.
                money += order.getTotalFare();
            }
            return money;
        }
    }
}
