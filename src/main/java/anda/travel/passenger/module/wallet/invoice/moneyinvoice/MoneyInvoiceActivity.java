/*
 * onCreate reads the passenger that start put in the intent, shows its invoice balance and wires
 * the next button. next parses the entered amount and either shows an error toast or opens
 * InvoiceInfoActivity with no order ids, type 2, the amount and the passenger. When a result of
 * 100 arrives for request code 100, this screen passes 100 on and closes.
 */
package anda.travel.passenger.module.wallet.invoice.moneyinvoice;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.module.wallet.invoice.invoiceinfo.InvoiceInfoActivity;
import anda.travel.utils.MoneyUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 按金额开票：输入不超过可开票金额的金额，交给开票信息页。
 */
public class MoneyInvoiceActivity extends BaseActivity {

    /**
     * The same key is used to write the extra in start and to read it back in onCreate.
     */
    private static final String KEY_PASSENGER_ENTITY = "KEY_PASSENGER_ENTITY";

    public static void start(Context context, PassengerEntity passenger) {
        Intent starter = new Intent(context, MoneyInvoiceActivity.class);
        starter.putExtra(KEY_PASSENGER_ENTITY, passenger);
        context.startActivity(starter);
    }

    private PassengerEntity passenger;
    private EditText etMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_invoice);
        // start must have put a passenger in the intent, because onCreate and next both use it
        // directly.
        passenger = (PassengerEntity) getIntent().getSerializableExtra(KEY_PASSENGER_ENTITY);

        etMoney = findViewById(R.id.et_money);
        TextView tvMaxMoney = findViewById(R.id.tv_max_money);
        tvMaxMoney.setText("可开票金额：￥" + MoneyUtils.formatMoney(passenger.getInvoiceBalance()));
        findViewById(R.id.tv_next).setOnClickListener(v -> next());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100; any other result leaves this
        // screen open.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    private void next() {
        double money;
        try {
            // Empty or non-numeric input such as "abc" becomes 0 and gets the enter-an-amount
            // toast.
            money = Double.parseDouble(etMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            showToast("请输入开票金额");
        } else if (money > passenger.getInvoiceBalance()) {
            showToast("开票金额超出可开票金额");
        } else {
            // No order ids are sent here, and type 2 is passed where the trip screen passes 1
            // along with its ids.
            InvoiceInfoActivity.start(this, null, 2, money, passenger);
        }
    }
}
