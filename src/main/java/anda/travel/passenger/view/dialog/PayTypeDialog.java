/*
 * Lets a passenger choose balance, WeChat or Alipay to pay an amount, and reports the choice once
 * confirm is tapped. The constructor stores its inputs first. It then sizes the dialog and draws
 * the amount, wires cancel and confirm, and finally inflates one row per option. Rows are
 * identified by index: balance is 0, and the two online methods are 1 and 2. The greying, the
 * click checks and the check marks all rely on that order. The current choice lives in
 * selectedPayType, which only the confirm handler reads.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.passenger.core.PayMethod;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.utils.MoneyUtils;
import anda.travel.utils.ScreenUtils;
import anda.travel.utils.SpanTextBuilder;
import anda.travel.utils.ToastUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */

public class PayTypeDialog extends BaseDialog {

    private Context context;

    private TextView payingMoneyView;
    private TextView confirmView;

    // 选择的支付类型  默认微信支付
    private PayMethod selectedPayType = PayMethod.WECHAT_PAY;

    /**
     * Options in display order; the container's children are added in the same order, so index i
     * refers to the same method in both.
     */
    private List<PayTypeOption> payTypes;
    //金额
    private double amount;

    private PayTypeListener listener;
    private final PassengerEntity passenger;
    private ViewGroup payTypeContainer;

    public interface PayTypeListener {
        void onPayType(PayMethod payType);
    }

    public PayTypeDialog(Context context, PassengerEntity passenger, double amount, PayTypeListener listener) {
        super(context, R.layout.dialog_bus_pay);
        this.amount = amount;
        this.passenger = passenger;
        this.listener = listener;
        this.context = context;
        initViews(context);
        bindListeners();
        initPayTypes();
    }

    private void initPayTypes() {
        payTypes = new ArrayList<>();
        payTypes.clear();
        // The balance label also shows the passenger's current balance in parentheses.
        payTypes.add(new PayTypeOption(R.drawable.zhifu_icon_yuer, getContext().getString(R.string.pay_by_balance) + "(" + passenger.getBalance() + ")", PayMethod.BALANCE_PAY));
        payTypes.add(new PayTypeOption(R.drawable.zhifu_icon_weixin, getContext().getString(R.string.pay_by_wechat), PayMethod.WECHAT_PAY));
        payTypes.add(new PayTypeOption(R.drawable.zhifu_icon_zhifubao, getContext().getString(R.string.pay_by_alipay), PayMethod.ALI_PAY));

        payTypeContainer = (ViewGroup) findViewById(R.id.ll_pay_type_container);
        // Empties the container so child indexes line up with payTypes indexes.
        payTypeContainer.removeAllViews();
        int count = payTypes.size();
        for (int index = 0; index < count; index++) {
            PayTypeOption option = payTypes.get(index);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pay_type, payTypeContainer, false);
            ((ImageView) view.findViewById(R.id.iv_pay_type_icon)).setImageResource(option.iconRes);
            ((TextView) view.findViewById(R.id.tv_pay_type_name)).setText(option.label);
            // Greys the balance row when the balance is below the amount. Greys both online rows
            // when the amount is zero or less. Every other row uses the primary text colour.
            if (index == 0 && passenger.getBalance() < amount) {
                ((TextView) view.findViewById(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor));
            } else if ((index == 1 || index == 2) && amount <= 0) {
                ((TextView) view.findViewById(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor));
            } else {
                ((TextView) view.findViewById(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
            }

            final int position = index;
            view.setOnClickListener(v -> {
                // The same conditions gate taps. A short balance shows the 余额不足 toast and keeps
                // the current choice. A non-positive amount makes taps on the online rows do
                // nothing.
                if (position == 0 && passenger.getBalance() < amount) {
                    ToastUtils.getInstance().show("余额不足");
                    return;
                }
                if ((position == 1 || position == 2) && !(amount > 0)) {
                    return;
                }
                selectPayType(option);
            });
            payTypeContainer.addView(view);
        }

        // Defaults to balance when it covers the amount or nothing is owed. For example, a balance
        // of 5 against an amount of 12 falls back to WeChat at index 1.
        if (passenger.getBalance() >= amount || amount <= 0) {
            selectPayType(payTypes.get(0));
        } else {
            selectPayType(payTypes.get(1));
        }
    }

    /**
     * Records the method and ticks only the row whose method matches, walking the container's
     * children in payTypes order.
     */
    private void selectPayType(PayTypeOption option) {
        selectedPayType = option.payType;
        for (int index = 0; index < payTypes.size(); index++) {
            View view = payTypeContainer.getChildAt(index);
            boolean checked = selectedPayType == payTypes.get(index).payType;
            view.findViewById(R.id.cb_pay_type_check).setSelected(checked);
        }
    }

    private void initViews(Context context) {
        // Covers the full screen width and the height below the status bar.
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        payingMoneyView = (TextView) findViewById(R.id.tv_paying_money);
        confirmView = (TextView) findViewById(R.id.tv_confirm_pay);

        // The formatted amount is drawn at text size 25, between a prefix and a suffix drawn at
        // size 13.
        SpanTextBuilder.create(context.getString(R.string.pay_money_prefix)).textSize(13, context).append(MoneyUtils.formatMoney(amount)).textSize(25, context).append(context.getString(R.string.pay_money_suffix))
                .textSize(13, context).into(payingMoneyView);
    }

    private void bindListeners() {
        setClickListener(R.id.tv_dialog_pay_cancel, BaseDialog::dismissDialog);
        // Passes the chosen method to the listener, if one was given, then dismisses. Cancel only
        // dismisses.
        setClickListener(R.id.tv_confirm_pay, dialog -> {
            if (selectedPayType == null) {
                ToastUtils.getInstance().show(getContext().getString(R.string.select_pay_type_hint));
                return;
            }
            if (listener != null) {
                listener.onPayType(selectedPayType);
            }
            dialog.dismissDialog();
        });
    }

    /**
     * Icon, label and method for one row of the option list.
     */
    private class PayTypeOption {
        private String label;
        private int iconRes;
        private PayMethod payType;

        PayTypeOption(int iconRes, String label, PayMethod payType) {
            this.iconRes = iconRes;
            this.label = label;
            this.payType = payType;
        }
    }
}
