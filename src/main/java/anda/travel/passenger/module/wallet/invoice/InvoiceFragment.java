/*
 * Shows the invoice landing screen: the passenger's invoiceable balance, entries to invoice by
 * trip, invoice by amount and view invoice history, and a header button that opens the invoice
 * rules page. onAttach injects a presenter. The presenter loads the passenger each time the
 * fragment resumes and is told to unsubscribe on pause. The loaded passenger is kept and handed to
 * the next screens, and taps on the entries are ignored until it has arrived.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.core.DocumentType;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.module.wallet.invoice.historyinvoice.HistoryInvoiceActivity;
import anda.travel.passenger.module.wallet.invoice.moneyinvoice.MoneyInvoiceActivity;
import anda.travel.passenger.module.wallet.invoice.routeinvoice.RouteInvoiceActivity;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.passenger.widget.HeadView;
import anda.travel.utils.MoneyUtils;
import anda.travel.utils.SpanTextBuilder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

public class InvoiceFragment extends BaseFragment implements InvoiceContract.View {

    /**
     * Kept from onCreateView so the view bindings can be released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.ll_invoice_by_trip)
    LinearLayout llInvoiceByTrip;
    @BindView(R.id.ll_invoice_by_money)
    LinearLayout llInvoiceByMoney;
    @BindView(R.id.ll_invoice_history)
    LinearLayout llInvoiceHistory;

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_max_invoice_money)
    TextView tvMaxInvoiceMoney;

    /**
     * Null until showInvoiceBalance runs; onViewClicked relies on this to block navigation before
     * data arrives.
     */
    private PassengerEntity passenger;

    @Inject
    InvoicePresenter presenter;

    public static InvoiceFragment newInstance() {
        Bundle args = new Bundle();
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment. Passing false to inflate leaves attaching the
        // view to the fragment manager.
        rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setupHeadView();
        return rootView;
    }

    private void setupHeadView() {
        headView.setOnRightClickListener(() -> {
            openInvoiceRule();
        });
    }

    private void openInvoiceRule() {
        // The rule URL is read from the user manager's current config at tap time, so that config
        // must be present when the button is used.
        H5Activity.start(getContext(),
                DocumentType.INVOICE_RULE,
                UserManager.getInstance().getConfig().getInvoiceRuleUrl()
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs on attach, before onCreateView and onResume, so presenter is set when
        // subscribe is first called. A new component and presenter are built on every attach.
        InvoiceComponent.builder().
                appComponent(Application.getAppComponent()).
                module(new InvoiceModule(this)).
                build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the passenger again, so coming back from an invoice screen reloads
        // the balance.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, giving the presenter its matching unsubscribe call each time the
        // screen pauses.
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void showInvoiceBalance(PassengerEntity passenger) {
        // Stored first so the entry taps can pass it on, then the formatted balance is written
        // followed by the yuan unit.
        this.passenger = passenger;
        SpanTextBuilder.create(MoneyUtils.formatMoney(passenger.getInvoiceBalance()) + "")
                .append("元")
                .textSize(13, getContext())
                .into(tvMaxInvoiceMoney);
    }

    @OnClick({R.id.ll_invoice_by_trip, R.id.ll_invoice_by_money, R.id.ll_invoice_history})
    public void onViewClicked(View view) {
        // Until the first successful load, passenger is null and all three taps are ignored, even
        // though history does not use it.
        if (passenger == null) return;
        switch (view.getId()) {
            case R.id.ll_invoice_by_trip:
                // Both trip and amount invoicing receive the loaded passenger; history needs only
                // a context.
                RouteInvoiceActivity.start(getContext(), passenger);
                break;
            case R.id.ll_invoice_by_money:
                MoneyInvoiceActivity.start(getActivity(), passenger);
                break;
            case R.id.ll_invoice_history:
                HistoryInvoiceActivity.start(getActivity());
                break;
        }
    }
}
