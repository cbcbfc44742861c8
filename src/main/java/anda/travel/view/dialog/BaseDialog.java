/*
 * Shows a dialog built from a layout and edits its views by id through chained setters. The
 * DialogType constructor loads the shared dialog_base layout with its title, content, confirm and
 * cancel views. contentView is the root that every findView, text, listener and animation call
 * goes through, so the constructor sets it before any setter can run. Enter and exit animations
 * are optional resource ids, where 0 means none. dismissDialog waits out the exit animation before
 * dismissing. Most setters are alternate names that forward to one implementation.
 */
package anda.travel.view.dialog;

import anda.travel.base.R;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.AnimRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * 对话框基类
 * 子类传入布局；(Context, DialogType) 使用自带的标题/内容/确认/取消布局。
 * 标准控件id：dialog_title、dialog_content、dialog_confirm_button、dialog_cancel_button
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * ERROR_TYPE only recolours the title; NORMAL_TYPE leaves the layout as inflated.
     */
    public enum DialogType {
        NORMAL_TYPE, ERROR_TYPE
    }

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog);
    }

    /** 布局根视图 **/
    protected View contentView;
    /** 显示动画 **/
    private int enterAnim;
    /** 消失动画 **/
    private int exitAnim;

    public BaseDialog(Context context, @LayoutRes int layoutRes) {
        super(context, R.style.base_dialog_style);
        setContentView(layoutRes);
        // setContentView places the layout inside the android.R.id.content frame, so its first
        // child is the layout's root; a layout with a single root is assumed.
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public BaseDialog(Context context, DialogType type) {
        this(context, R.layout.dialog_base);
        // Only the title colour differs between the two types; the text and buttons are set
        // afterwards by the caller.
        if (type == DialogType.ERROR_TYPE) {
            ((TextView) findView(R.id.dialog_title)).setTextColor(ContextCompat.getColor(context, R.color.base_dialog_error_color));
        }
        // 未设置监听时按钮关闭对话框；取消按钮设置文字或监听后才显示
        setClickListener(R.id.dialog_confirm_button, BaseDialog::dismissDialog);
        // Method references to dismissDialog fit OnDialogClickListener with the dialog as
        // receiver, so an exit animation set later still plays on these default taps of both
        // buttons.
        setClickListener(R.id.dialog_cancel_button, BaseDialog::dismissDialog);
    }

    /**
     * Empty; the shown code wires buttons through OnDialogClickListener lambdas, not through this
     * method.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void show() {
        // The animation starts only after super.show(), once the content view is attached to a
        // showing window.
        super.show();
        if (enterAnim != 0) {
            contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), enterAnim));
        }
    }

    /**
     * 关闭对话框，有消失动画时动画结束后关闭
     */
    public void dismissDialog() {
        // When the dialog is not showing or has no exit animation, it dismisses at once without
        // animating.
        if (exitAnim != 0 && isShowing()) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), exitAnim);
            contentView.startAnimation(animation);
            // Dismiss is posted for the animation's duration, e.g. 300 ms later for a 300 ms
            // animation, so the window stays until the animation has played.
            contentView.postDelayed(this::dismiss, animation.getDuration());
        } else {
            dismiss();
        }
    }

    /**
     * 同 dismissDialog
     */
    public void close() {
        dismissDialog();
    }

    public View findView(int id) {
        // Searches only below contentView; an id outside the dialog's layout gives null, and the
        // casting setters then throw.
        return contentView.findViewById(id);
    }

    /**
     * The id must name a TextView or a subclass such as Button, because the view is cast.
     */
    public BaseDialog setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public BaseDialog setViewText(int id, String text) {
        return setText(id, text);
    }

    public BaseDialog setClickListener(int id, OnDialogClickListener listener) {
        // A null listener clears the click handler, so the button no longer closes the dialog;
        // otherwise the lambda passes this dialog, not the clicked view.
        findView(id).setOnClickListener(listener == null ? null : v -> listener.onClick(this));
        return this;
    }

    public BaseDialog setOnClickListener(int id, OnDialogClickListener listener) {
        return setClickListener(id, listener);
    }

    public BaseDialog setViewClickListener(int id, OnDialogClickListener listener) {
        return setClickListener(id, listener);
    }

    public BaseDialog setTitle(String title) {
        setText(R.id.dialog_title, title);
        // Null or empty hides the title row; the text is set first so it matches either way.
        findView(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public BaseDialog setMessage(String message) {
        return setText(R.id.dialog_content, message);
    }

    public BaseDialog setContentText(String text) {
        return setMessage(text);
    }

    public BaseDialog setConfirmText(String text) {
        setText(R.id.dialog_confirm_button, text);
        // Giving the button text also makes it visible.
        return setConfirmVisible(true);
    }

    public BaseDialog setPositiveText(String text) {
        return setConfirmText(text);
    }

    public BaseDialog setPositiveButton(String text) {
        return setConfirmText(text);
    }

    public BaseDialog setCancelText(String text) {
        setText(R.id.dialog_cancel_button, text);
        return setCancelVisible(true);
    }

    public BaseDialog setNegativeText(String text) {
        return setCancelText(text);
    }

    public BaseDialog setNegativeButton(String text) {
        return setCancelText(text);
    }

    public BaseDialog setConfirmListener(OnDialogClickListener listener) {
        setClickListener(R.id.dialog_confirm_button, listener);
        // Replaces the default close, so the listener must dismiss the dialog itself if a tap
        // should close it; the button is also shown.
        return setConfirmVisible(true);
    }

    public BaseDialog setOnConfirmListener(OnDialogClickListener listener) {
        return setConfirmListener(listener);
    }

    public BaseDialog setPositiveListener(OnDialogClickListener listener) {
        return setConfirmListener(listener);
    }

    public BaseDialog setCancelListener(OnDialogClickListener listener) {
        setClickListener(R.id.dialog_cancel_button, listener);
        // Same as the confirm case: the default close is replaced and the cancel button shown.
        return setCancelVisible(true);
    }

    public BaseDialog setOnCancelListener(OnDialogClickListener listener) {
        return setCancelListener(listener);
    }

    public BaseDialog setNegativeListener(OnDialogClickListener listener) {
        return setCancelListener(listener);
    }

    public BaseDialog setConfirmVisible(boolean visible) {
        findView(R.id.dialog_confirm_button).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseDialog setCancelVisible(boolean visible) {
        findView(R.id.dialog_cancel_button).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setWidth(int width) {
        // Reads the window's current attributes, changes one dimension and writes them back so the
        // window applies it; the value is pixels or a LayoutParams constant such as MATCH_PARENT.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }

    public void setHeight(int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        getWindow().setAttributes(params);
    }

    public void setEnterAnim(@AnimRes int anim) {
        // Read only in show, so a change takes effect at the next show.
        this.enterAnim = anim;
    }

    public void setEnterAnimation(@AnimRes int anim) {
        setEnterAnim(anim);
    }

    public void setExitAnim(@AnimRes int anim) {
        // Read at each dismissDialog call, so it can change while the dialog is showing.
        this.exitAnim = anim;
    }

    public void setExitAnimation(@AnimRes int anim) {
        setExitAnim(anim);
    }
}
