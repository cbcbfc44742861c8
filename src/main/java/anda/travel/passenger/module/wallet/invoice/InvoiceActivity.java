/*
 * Hosts the invoice screen as a single InvoiceFragment in the fragment_container of the
 * activity_coupon layout, and is opened through the static start helper.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class InvoiceActivity extends BaseActivity {
    InvoiceFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, InvoiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        // In a fresh activity the field is null, so a new fragment is added here. After
        // recreation, super.onCreate restores the old fragment and onAttachFragment fills the
        // field, which keeps a second copy from being added.
        if (fragment == null) {
            fragment = InvoiceFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only an InvoiceFragment updates the field; other attached fragments are ignored.
        if (fragment instanceof InvoiceFragment) {
            this.fragment = (InvoiceFragment) fragment;
        }
    }
}
