/*
 * A dialog at 80% of the screen width whose confirm action is a slider. Releasing the thumb at 95
 * or more closes the dialog and reports the order id, and every release returns the thumb to 0.
 * The cancel button closes the dialog without reporting.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.widget.SeekBar;

/**
 * 一键报警确认：滑到最右确认，松手在中途则滑回
 */
public class ConfirmSlideDialog extends BaseDialog {

    /**
     * The progress threshold, measured against the SeekBar's max, which is 100 unless the layout
     * sets another value.
     */
    private static final int CONFIRM_PROGRESS = 95;

    public interface OnSlideConfirmListener {
        void onConfirm(String orderUuid);
    }

    public ConfirmSlideDialog(Context context, String orderUuid, OnSlideConfirmListener listener) {
        super(context, R.layout.dialog_confirm_slide);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        setClickListener(R.id.dialog_cancel_button, BaseDialog::dismissDialog);
        SeekBar slider = (SeekBar) findView(R.id.sb_confirm_slide);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Checked only on release, so dragging past 95 and back before letting go does not
                // confirm.
                if (seekBar.getProgress() >= CONFIRM_PROGRESS) {
                    dismissDialog();
                    listener.onConfirm(orderUuid);
                }
                // The reset also runs after a confirm, on the slider of the dismissed dialog.
                seekBar.setProgress(0);
            }
        });
    }
}
