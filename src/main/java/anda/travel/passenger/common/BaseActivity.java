/*
 * Base screen for the app's activities. It adds short names over the library base activity for
 * permission requests, toasts, the loading view and error toasts. BaseActivity_MembersInjector
 * sets logUploadPresenter and preferenceHelper from outside, so both stay null until injection
 * runs.
 */
package anda.travel.passenger.common;

import android.support.annotation.StringRes;
import android.view.WindowManager;

import anda.travel.passenger.R;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;

import javax.inject.Inject;

import rx.functions.Action0;

/**
 * The app's screens: the library base screen with the injected log uploader and preferences,
 * and the permission, toast and loading shortcuts the screens call.
 */
public abstract class BaseActivity extends anda.travel.base.BaseActivity {

    @Inject
    public LogUploadPresenter logUploadPresenter;

    @Inject
    public PreferenceHelper preferenceHelper;

    protected boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Adds or clears the window's FLAG_FULLSCREEN, which hides the status bar while it is set.
     */
    public void setFullScreenMode(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setTranslucentStatusBar(boolean translucent) {
        setStatusBarTintEnabled(translucent);
    }

    /**
     * Turns messageRes into text before handing off, and sends refusals to onPermissionDenied so
     * that subclasses receive the refused permissions.
     */
    public void checkPermissions(String[] permissions, Action0 grantedCallback, @StringRes int messageRes) {
        requestPermissions(permissions, grantedCallback, getString(messageRes), this::onPermissionDenied);
    }

    /**
     * Delegates unchanged to checkPermissions, so the two names behave identically.
     */
    public void requestPermission(String[] permissions, Action0 grantedCallback, @StringRes int messageRes) {
        checkPermissions(permissions, grantedCallback, messageRes);
    }

    /**
     * Empty hook; override it to respond when the user refuses permissions.
     */
    protected void onPermissionDenied(String[] deniedPermissions) {
    }

    protected void handlePermissions(String[] allowedPermissions) {
    }

    public void showLoading(boolean cancelable) {
        showLoadingView2(cancelable);
    }

    public void toast(@StringRes int resId) {
        showToast(resId);
    }

    public void toast(String message) {
        showToast(message);
    }

    /**
     * A failed request: the server's message, else the network error.
     */
    public void showError(Throwable error) {
        // Goes through BasePresenter.showError, which toasts a RequestError's own message when it
        // has one and R.string.network_error otherwise.
        BasePresenter.showError(error, R.string.network_error);
    }

    public void setVisible2(boolean visible) {
        showLoadingView2(visible);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showLoading() {
        hideLoadingView();
    }

    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * True until finish() has been called, so callbacks that arrive late can check it before
     * touching views.
     */
    public boolean isActive() {
        return !isFinishing();
    }
}
