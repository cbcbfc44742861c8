/*
 * Screen that shows LoginFragment inside fragment_container; start launches it from any Context
 * with a plain Intent, and onAttachFragment keeps the fragment field pointing at whichever
 * LoginFragment gets attached.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 登录入口
 */

public class LoginActivity extends BaseActivity {

    private LoginFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatusBar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // When super.onCreate restores a saved LoginFragment, onAttachFragment has already set the
        // field, so no second copy is added.
        if (fragment == null) {
            fragment = LoginFragment.newInstance();
            replaceFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            this.fragment = (LoginFragment) fragment;
        }
    }
}
