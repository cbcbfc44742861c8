/*
 * Pays an order by bank card in two steps. Opening the screen immediately requests an SMS code for
 * the card and order passed in the launch intent, and the submit button then sends that code
 * together with the payment details. Both requests start from the same base parameters built by
 * payParams and run through the user repository with results delivered back for toasts. A
 * successful payment closes the screen. Every request is held in one composite subscription that
 * is cleared when the activity is destroyed.
 */
package anda.travel.passenger.module.bankcard.code;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.BankcardPayResult;
import anda.travel.passenger.module.vo.BankCardPayVO;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

/**
 * 银行卡支付：向签约手机发验证码，输入验证码后支付
 */
public class CardCodeActivity extends BaseActivity {

    private static final String KEY_PAY = "KEY_BANK_CARD_PAY";

    public static void start(Context context, BankCardPayVO pay) {
        Intent intent = new Intent(context, CardCodeActivity.class);
        intent.putExtra(KEY_PAY, pay);
        context.startActivity(intent);
    }

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private BankCardPayVO pay;
    private EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_input);
        // The extra must be present, because payParams and payWithCode dereference pay directly;
        // start is the expected way to open this screen.
        pay = (BankCardPayVO) getIntent().getSerializableExtra(KEY_PAY);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.card_code_title);
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.setHint(R.string.card_code_hint);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setText(R.string.pay_confirm);
        tvSubmit.setOnClickListener(v -> payWithCode());

        subscriptions.add(Application.getAppComponent().getUserRepository().sendBankcardPayCode(payParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> toast(R.string.card_code_sent), this::showError));
    }

    private void payWithCode() {
        String code = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast(R.string.card_code_hint);
            return;
        }
        // Example: the base map holds passengerPayChannelId and orderUuid, and it grows to five
        // entries when a coupon is set or to four otherwise.
        HashMap<String, String> params = payParams();
        params.put("payChannelId", pay.getPayChannelId());
        params.put("smsCode", code);
        if (pay.getCouponUuid() != null) {
            params.put("couponUuid", pay.getCouponUuid());
        }
        subscriptions.add(Application.getAppComponent().getUserRepository().payByBankcard(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onPaid, this::showError));
    }

    private HashMap<String, String> payParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("passengerPayChannelId", pay.getPassengerPayChannelId());
        params.put("orderUuid", pay.getOrderUuid());
        return params;
    }

    private void onPaid(BankcardPayResult result) {
        toast(R.string.pay_bankcard_success);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes any pending code or payment call, so its callback is not delivered
        // to a destroyed screen.
        subscriptions.clear();
    }
}
