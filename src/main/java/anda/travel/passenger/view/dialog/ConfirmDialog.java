/*
 * Builds a message dialog 80% of the screen wide, with an optional title, an optional body and one
 * confirm button. An empty title or body hides its view. An empty button label keeps the layout's
 * own button text.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, String title, String message, String confirmTitle) {
        super(context, R.layout.dialog_confirm);
        setText(R.id.dialog_title, title);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));

        findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(message)) {
            setText(R.id.dialog_content, message);
        }
        if (!TextUtils.isEmpty(confirmTitle)) {
            setText(R.id.dialog_confirm_button, confirmTitle);
        }
    }

    /**
     * Attaches the listener to the confirm button only. It returns this dialog so the call can be
     * chained right after construction.
     */
    @Override
    public BaseDialog setConfirmListener(BaseDialog.OnDialogClickListener onDialogClickListener) {
        setClickListener(R.id.dialog_confirm_button, onDialogClickListener);
        return this;
    }
}
