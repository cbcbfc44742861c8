/*
 * Shows the passenger's invoice history as a paged list with pull-to-refresh and load-more. An
 * empty-state layout appears when the first page has no items, and a header button opens the
 * invoice rules page. onAttach injects the presenter. Each resume and each pull-to-refresh ask for
 * page one, and reaching the end asks for the next page. Results return through showFirstPage,
 * which replaces the list, and showMore, which appends to it.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.core.DocumentType;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;
import anda.travel.passenger.module.wallet.invoice.historyinvoice.adapter.HistoryInvoiceAdapter;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.passenger.widget.HeadView;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshListener;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

public class HistoryInvoiceFragment extends BaseFragment implements HistoryInvoiceContract.View {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.refresh_view)
    ExRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Inject
    HistoryInvoicePresenter presenter;

    /**
     * Created in setupHeadView and used by both show methods: setAll replaces its items and addAll
     * appends to them.
     */
    private HistoryInvoiceAdapter adapter;

    public static HistoryInvoiceFragment newInstance() {
        Bundle args = new Bundle();
        HistoryInvoiceFragment fragment = new HistoryInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history_invoice, container, false);
        ButterKnife.bind(this, rootView);

        // Must run before any data can arrive, because setupHeadView also creates the adapter and
        // attaches it with a linear layout manager.
        setupHeadView();
        setupRefresh();
        return rootView;
    }

    private void setupHeadView() {
        headView.setOnRightClickListener(() -> {
            openInvoiceRule();
        });
        // The adapter is created here, alongside the header setup; showFirstPage and showMore both
        // depend on it.
        adapter = new HistoryInvoiceAdapter(getContext());
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
    }

    private void openInvoiceRule() {
        // The rule URL is read from the current user config each time the button is tapped.
        H5Activity.start(getContext(),
                DocumentType.INVOICE_RULE,
                UserManager.getInstance().getConfig().getInvoiceRuleUrl()
        );
    }

    private void setupRefresh() {
        // Pull-to-refresh maps to presenter.refresh and reaching the end maps to
        // presenter.loadMore. Which page to load is tracked by the presenter, not here.
        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void refresh() {
                presenter.refresh();
            }

            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a new component and presenter on every attach, with this fragment as the view. It
        // runs before onResume, so presenter is ready for subscribe.
        HistoryInvoiceComponent.builder().appComponent(Application.getAppComponent()).module(new HistoryInvoiceModule(this)).build().inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page one, replacing whatever the list held.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showFirstPage(ArrayList<HistoryInvoiceEntity> data) {
        // An empty first page hides the list and shows the empty layout. A later non-empty first
        // page switches them back in the other branch.
        if (data.size() <= 0){
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            adapter.setAll(data);
            adapter.notifyDataChanged();
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            // Ends the load state with false; showMore passes true only when a page comes back
            // empty.
            refreshView.finishLoad(false);
        }
    }

    @Override
    public void showMore(ArrayList<HistoryInvoiceEntity> data) {
        if (data.size() <= 0) {
            // An empty later page adds nothing and ends loading with true.
            refreshView.finishLoad(true);
        } else {
            // Non-empty pages are appended after the existing items, keeping what earlier pages
            // loaded.
            adapter.addAll(data);
            adapter.notifyDataChanged();
            refreshView.finishLoad(false);
        }
    }
}
