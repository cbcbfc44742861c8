/*
 * Builds a two-button confirm dialog from the dialog_two_selector layout and sizes it to 80% of
 * the screen width. The title or content row is hidden when its text is empty. Confirm and cancel
 * listeners and labels are bound by view id through the BaseDialog helpers, and each setter
 * returns this so calls can be chained.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * 双按钮确认对话框
 */

public class ConfirmDialog2 extends BaseDialog {


    public ConfirmDialog2(Context context, String title, String content) {
        // Null cancel and confirm labels fail the isEmpty checks below, so both buttons keep the
        // text set in the layout.
        this(context, title, content, null, null);
    }
    public ConfirmDialog2(Context context, String title, String content, String cancel,String confirm) {
        super(context, R.layout.dialog_two_selector);
        setViewText(R.id.dialog_title, title);
        // Example: a screen 1080 pixels wide gives 1080 × 0.8 = 864, truncated by the int cast.
        setWidth((int) (ScreenUtils.getScreenWidth(context)*0.8));
        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(content)? View.GONE
                : View.VISIBLE);
        findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title)? View.GONE
                : View.VISIBLE);
        if(!TextUtils.isEmpty(content)) {
            setViewText(R.id.dialog_content, content);
        }
        if(!TextUtils.isEmpty(confirm)) {
            setViewText(R.id.dialog_confirm_button, confirm);
        }
        if(!TextUtils.isEmpty(cancel)) {
            setViewText(R.id.dialog_cancel_button, cancel);
        }
    }

    @Override
    public BaseDialog setOnConfirmListener(OnDialogClickListener listener) {
        setViewClickListener(R.id.dialog_confirm_button, listener);
        return this;
    }

    @Override
    public BaseDialog setOnCancelListener(OnDialogClickListener listener) {
        setViewClickListener(R.id.dialog_cancel_button, listener);
        return this;
    }

    @Override
    public BaseDialog setConfirmText(String text) {
        setViewText(R.id.dialog_confirm_button, text);
        return this;
    }

    @Override
    public BaseDialog setCancelText(String text) {
        setViewText(R.id.dialog_cancel_button, text);
        return this;
    }
}
