/*
 * Collects the invoice header, recipient, phone, area and address, then sends them as
 * SaveInvoiceParams to the injected presenter. Arguments from newInstance fix the invoice type,
 * ids, amount and passenger. onAttach injects the presenter before the view is built, and onResume
 * and onPause drive its subscribe and unsubscribe. Every edit re-runs a quiet validation that
 * enables or disables the submit button, while a tap on submit runs the full validation with
 * messages. On success the host activity gets result 100 and closes.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.core.DocumentType;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.params.SaveInvoiceParams;
import anda.travel.passenger.util.MaxLengthFilter;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.passenger.widget.HeadView;
import anda.travel.utils.MoneyUtils;
import anda.travel.utils.PhoneUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lljjcoder.citypickerview.widget.CityPicker;

import javax.inject.Inject;

public class InvoiceInfoFragment extends BaseFragment implements InvoiceInfoContract.InvoiceInfoView, TextWatcher {

    @BindView(R.id.head_view) HeadView headView;
    @BindView(R.id.tv_invoice_title) EditText tvInvoiceTitle;
    @BindView(R.id.tv_invoice_money) TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_content) TextView tvInvoiceContent;
    @BindView(R.id.tv_name) EditText tvName;
    @BindView(R.id.tv_phone) EditText tvPhone;
    @BindView(R.id.tv_area) TextView tvArea;
    @BindView(R.id.ll_select_area) LinearLayout llSelectArea;
    @BindView(R.id.tv_address) EditText tvAddress;
    @BindView(R.id.tv_is_need_postage) TextView tvIsNeedPostage;
    @BindView(R.id.tv_btn_submit) TextView tvBtnSubmit;

    /**
     * Set in onAttach by InvoiceInfoComponent and not usable before then.
     */
    @Inject InvoiceInfoPresenterImpl presenter;
    Unbinder unbinder;
    private PassengerEntity passengerEntity;
    private int invoiceType;
    private String invoiceUuids;
    private double invoiceMoney;
    /**
     * Default amount for free postage, replaced by the configured value when one is present.
     */
    private double freeShippingThreshold = 300;

    /**
     * The values travel in the Bundle so they survive fragment recreation. onCreateView reads them
     * back from the arguments each time.
     */
    public static InvoiceInfoFragment newInstance(String invoiceUuids, int invoiceType, double invoiceMoney, PassengerEntity passengerEntity) {
        Bundle args = new Bundle();
        args.putString("KEY_INVOICE_UUIDS", invoiceUuids);
        args.putInt("KEY_INVOICE_TYPE", invoiceType);
        args.putDouble("KEY_INVOICE_MONEY", invoiceMoney);
        args.putSerializable("KEY_PASSENGER_ENTITY", passengerEntity);

        InvoiceInfoFragment fragment = new InvoiceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // A missing type defaults to 0, which takes the money branch on submit.
        invoiceType = getArguments().getInt("KEY_INVOICE_TYPE");
        invoiceUuids = getArguments().getString("KEY_INVOICE_UUIDS");
        invoiceMoney = getArguments().getDouble("KEY_INVOICE_MONEY");
        passengerEntity = (PassengerEntity) getArguments().getSerializable("KEY_PASSENGER_ENTITY");
        initViews();
        return rootView;
    }

    private void initViews() {
        headView.setOnRightClickListener(this::openInvoiceRule);

        // Only the phone is prefilled from the passenger, and a null passenger leaves it empty.
        if (passengerEntity != null) {
            tvPhone.setText(passengerEntity.getMobile());
        }
        tvInvoiceMoney.setText("￥" + MoneyUtils.formatMoney(invoiceMoney));

        // The configured amount is a string parsed with Double.valueOf, so a non-numeric value
        // throws NumberFormatException here.
        if (SysConfigManager.getInstance().getConfig().getFreeShippingAmount() != null) {
            freeShippingThreshold = Double.valueOf(SysConfigManager.getInstance().getConfig().getFreeShippingAmount());
        }

        if (!TextUtils.isEmpty(SysConfigManager.getInstance().getConfig().getInvoiceContent())) {
            tvInvoiceContent.setText(SysConfigManager.getInstance().getConfig().getInvoiceContent());
        }

        // Example with the default threshold of 300: an amount of 250 shows the user-pays-postage
        // text. An amount of 300 or more shows the free-postage text, since the test is strictly
        // less than.
        if (invoiceMoney < freeShippingThreshold) {
            tvIsNeedPostage.setText("开票金额不满" + MoneyUtils.format(freeShippingThreshold) + "，本次邮费由用户支付");
        } else {
            tvIsNeedPostage.setText("开票金额满" + MoneyUtils.format(freeShippingThreshold) + "，本次免邮费");
        }

        // Caps the header, name and address at 50, 20 and 100 characters. The phone gets no length
        // filter here.
        tvInvoiceTitle.setFilters(new InputFilter[]{new MaxLengthFilter(50)});
        tvName.setFilters(new InputFilter[]{new MaxLengthFilter(20)});
        tvAddress.setFilters(new InputFilter[]{new MaxLengthFilter(100)});

        // All five fields share this watcher. Any change, including text set by the area picker,
        // re-evaluates the submit button.
        tvInvoiceTitle.addTextChangedListener(this);
        tvName.addTextChangedListener(this);
        tvPhone.addTextChangedListener(this);
        tvArea.addTextChangedListener(this);
        tvAddress.addTextChangedListener(this);
    }

    private void openInvoiceRule() {
        H5Activity.actionStart(getContext(),
                DocumentType.INVOICE_RULE,
                UserManager.getInstance().getAppConfig().getInvoiceRuleUrl());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs on attach, so presenter is set before onCreateView and onResume use it.
        // Each attach builds a fresh component.
        InvoiceInfoComponent.builder()
                .appComponent(Application.getAppComponent())
                .invoiceInfoModule(new InvoiceInfoModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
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
        unbinder.unbind();
    }

    /**
     * Result code 100 is the same number InvoiceInfoActivity.start uses as its request code.
     */
    @Override
    public void onInvoiceSuccess() {
        showMessage("开票成功");
        getActivity().setResult(100);
        getActivity().finish();
    }

    @OnClick({R.id.tv_btn_submit, R.id.ll_select_area})
    public void onViewClicked(View view) {
        // Drops taps that come too soon after the previous one, on top of the debouncing the view
        // binding applies.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.tv_btn_submit:
                // The full validation here includes the phone format. It shows the first failing
                // message and stops the submission.
                if (checkInput(false)) {
                    SaveInvoiceParams params = new SaveInvoiceParams();
                    // Type 1 submits the order ids. Any other type submits the amount as text, so
                    // 12.5 becomes "12.5".
                    if (invoiceType == 1) {
                        params.setOrderUuids(invoiceUuids);
                    } else {
                        params.setMoney(invoiceMoney + "");
                    }
                    params.setType(invoiceType);
                    params.setRecipient(tvName.getText().toString());
                    params.setArea(tvArea.getText().toString());
                    params.setHeader(tvInvoiceTitle.getText().toString());
                    params.setContent(tvInvoiceContent.getText().toString());
                    params.setMobile(tvPhone.getText().toString());
                    params.setDetailAddress(tvAddress.getText().toString());
                    presenter.submitInvoice(params);
                }
                break;
            case R.id.ll_select_area:
                showAreaPicker();
                break;
        }
    }

    /**
     * The picker opens preset to a fixed province, city and district, and only the province wheel
     * cycles.
     */
    private void showAreaPicker() {
        CityPicker pickerView = new CityPicker.Builder(getActivity())
                .textSize(20)
                .titleTextColor("#434a63")
                .backgroundPop(0xA0000000)
                .confirTextColor("#434a63")
                .cancelTextColor("#434a63")
                .province("福建省")
                .city("厦门市")
                .district("思明区")
                .textColor(Color.parseColor("#434a63"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        pickerView.show();
        pickerView.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... args) {
                // The selected province, city and district are joined without separators. Setting
                // the text fires the watcher, so the submit button is updated.
                tvArea.setText(args[0] + args[1] + args[2]);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // With quiet set, the phone format is not checked and no message is shown.
    private boolean checkInput(boolean quiet) {
        // Fields are checked in screen order, and only the first failure's message is kept.
        // Whitespace-only input counts as empty, but the phone format check uses the raw text.
        String tipText = null;
        boolean result;

        if (tvInvoiceTitle.getText().toString().trim().isEmpty()) {
            tipText = "请输入发票抬头";
            result = false;
        } else if (tvName.getText().toString().trim().isEmpty()) {
            tipText = "请输入收件人";
            result = false;
        } else if (tvPhone.getText().toString().trim().isEmpty()) {
            tipText = "请输入电话号码";
            result = false;
        } else if (!quiet && !PhoneUtils.isMobileNumber(tvPhone.getText().toString())) {
            tipText = "输入正确号码";
            result = false;
        } else if (tvArea.getText().toString().trim().isEmpty()) {
            tipText = "请选择区域";
            result = false;
        } else if (tvAddress.getText().toString().trim().isEmpty()) {
            tipText = "请输入详细地址";
            result = false;
        } else {
            result = true;
        }

        if (!result && !quiet) {
            showMessage(tipText);
        }

        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Uses the quiet check, so the button can become enabled while the phone format is wrong. The
     * format is caught on submit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (checkInput(true)) {
            tvBtnSubmit.setEnabled(true);
        } else {
            tvBtnSubmit.setEnabled(false);
        }
    }
}
