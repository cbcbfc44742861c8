/*
 * Hosts the wallet screen: start() launches it from any Context, and onCreate sets a container
 * layout and adds one WalletFragment into fragment_container.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class WalletActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * Set either in onCreate or by onAttachFragment whenever a WalletFragment attaches, so a
     * fragment attached before the null check is kept instead of a second one being added.
     */
    WalletFragment walletFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        if (walletFragment == null) {
            walletFragment = WalletFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, walletFragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WalletFragment) {
            walletFragment = (WalletFragment) fragment;
        }
    }
}
