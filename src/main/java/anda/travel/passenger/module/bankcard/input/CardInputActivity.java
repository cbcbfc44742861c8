/*
 * Binds a new bank card. The user types a card number, and on submit it is trimmed, checked for
 * emptiness and sent as the single cardNo parameter to the user repository. A successful bind
 * shows a toast and closes the screen, while failures go to the shared error display.
 */
package anda.travel.passenger.module.bankcard.input;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.BankCardEntity;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 添加（签约）银行卡：输入卡号后绑定
 */
public class CardInputActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CardInputActivity.class));
    }

    private EditText etInput;
    /**
     * Starts as an empty subscription so that onDestroy can unsubscribe even if the user never
     * submitted.
     */
    private Subscription subscription = Subscriptions.empty();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_input);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.card_input_title);
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.setHint(R.string.card_input_hint);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setText(R.string.confirm);
        tvSubmit.setOnClickListener(v -> bindCard());
    }

    private void bindCard() {
        String cardNo = etInput.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected here with the hint toast. Emptiness
        // is the only check, so any other text is sent as typed.
        if (TextUtils.isEmpty(cardNo)) {
            toast(R.string.card_input_hint);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cardNo", cardNo);
        // Each submit replaces the held subscription, so onDestroy unsubscribes only the most
        // recent request.
        subscription = Application.getAppComponent().getUserRepository().addBankCard(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onBound, this::showError);
    }

    private void onBound(BankCardEntity card) {
        toast(R.string.card_input_success);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }
}
