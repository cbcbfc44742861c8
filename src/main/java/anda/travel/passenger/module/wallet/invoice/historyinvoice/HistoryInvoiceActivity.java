/*
 * Hosts the invoice history screen as a single HistoryInvoiceFragment in the fragment_container of
 * the activity_route layout, and is opened through the static start helper.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class HistoryInvoiceActivity extends BaseActivity {
    HistoryInvoiceFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, HistoryInvoiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);

        // On first creation the field is null and a new fragment is added. After recreation,
        // super.onCreate restores the old fragment and onAttachFragment sets the field, which
        // stops a duplicate from being added.
        if (fragment == null) {
            fragment = HistoryInvoiceFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only a HistoryInvoiceFragment updates the field; other fragments are ignored.
        if (fragment instanceof HistoryInvoiceFragment) {
            this.fragment = (HistoryInvoiceFragment) fragment;
        }
    }
}
