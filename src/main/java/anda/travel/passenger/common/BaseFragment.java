package anda.travel.passenger.common;

import android.support.annotation.StringRes;

import anda.travel.passenger.module.login.LoginActivity;

/**
 * The app's fragments: the library base fragment with the toast, login and quick-tap shortcuts,
 * and the BaseView calls as the presenters use them (setTitle and showMessage toast,
 * setVisible2 and setLoading show the loading view, showLoading and hideLoading hide it).
 */
public class BaseFragment extends anda.travel.base.BaseFragment {

    private static final long FAST_CLICK_INTERVAL = 500;

    private long lastClickTime;

    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public void toast(String message) {
        showToast(message);
    }

    public void toLogin() {
        LoginActivity.start(getContext());
    }

    public void setTitle(@StringRes int resId) {
        showToast(resId);
    }

    public void setVisible2(boolean visible) {
        showLoadingView(visible);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showLoading() {
        hideLoadingView();
    }

    public void setLoading(boolean cancelable) {
        showLoadingView(cancelable);
    }

    public void hideLoading() {
        hideLoadingView();
    }

    public boolean isActive() {
        return isAdded();
    }
}
