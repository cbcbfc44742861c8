package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;

/**
 * 隐私号码提示：确认后呼叫司机
 */
public class ConfirmCallDialog extends BaseDialog {

    public interface OnCallListener {
        void onCall();
    }

    public ConfirmCallDialog(Context context, OnCallListener listener) {
        super(context, R.layout.dialog_two_selector);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        setText(R.id.dialog_title, context.getString(R.string.confirm_call_title));
        setText(R.id.dialog_content, context.getString(R.string.confirm_call_content));
        setText(R.id.dialog_confirm_button, context.getString(R.string.confirm_call_button));
        setClickListener(R.id.dialog_cancel_button, BaseDialog::dismissDialog);
        setClickListener(R.id.dialog_confirm_button, dialog -> {
            dialog.dismissDialog();
            listener.onCall();
        });
    }
}
