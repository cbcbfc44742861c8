/*
 * A confirmation dialog shown before calling the driver. It extends ConfirmDialog2 and takes its
 * title, content and confirm text from string resources. Cancel only closes the dialog; confirm
 * closes it first and then runs onCall.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;

/**
 * 隐私号码提示：确认后呼叫司机
 */
public class ConfirmCallDialog extends ConfirmDialog2 {

    public interface OnCallListener {
        void onCall();
    }

    public ConfirmCallDialog(Context context, OnCallListener listener) {
        super(context, context.getString(R.string.confirm_call_title), context.getString(R.string.confirm_call_content),
                null, context.getString(R.string.confirm_call_button));
        setCancelListener(BaseDialog::dismissDialog);
        setConfirmListener(dialog -> {
            dialog.dismissDialog();
            listener.onCall();
        });
    }
}
