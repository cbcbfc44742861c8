/*
 * Base fragment that hands loading-overlay, toast and permission requests to its host activity,
 * which it expects to be a BaseActivity. Subclasses supply their view by assigning rootView, and
 * both onCreateView and getView return it.
 */
package anda.travel.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anda.travel.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class BaseFragment extends Fragment{

    protected View rootView;



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns whatever the subclass stored in rootView; if it is still null, the fragment has
        // no view.
        return rootView;
    }

    @Override
    @Nullable
    public View getView() {
        return rootView;
    }


    public void showLoadingView(boolean isCancel) {
        // getActivity returns null while the fragment is not attached.
        if(!isAdded()){
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingView2(isCancel);
        }
    }

    public void hideLoadingView() {
        // A detached fragment has a null activity, which fails the instanceof test, so the call
        // then does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingView();
        }
    }

    public void showToast(String message) {
        ToastUtils.getInstance().showToast(message);
    }

    public void showToast(@StringRes int messageRes) {
        ToastUtils.getInstance().showToast(messageRes);
    }


    /**
     * The cast is unchecked, so the fragment must be attached to a BaseActivity. Results arrive
     * through that activity's permission flow.
     */
    public void requestPermissionsWithMessage(String[] permissions, Action0 grantedCallback, String message) {
        ((BaseActivity) getActivity()).requestPermissionsWithMessage(permissions, grantedCallback, message);
    }

    public void requestPermissions(String[] permissions, Action0 grantedCallback, String message, Action1<String[]> callback) {
        ((BaseActivity) getActivity()).requestPermissions(permissions, grantedCallback, message, callback);
    }
}
