/*
 * Hosts the invoice-details form. start packs the invoice ids, type, amount and passenger into the
 * intent and launches for a result with request code 100. onCreate passes those extras to
 * InvoiceInfoFragment.newInstance, and the fragment later reports success by setting result 100
 * and finishing.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.PassengerEntity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class InvoiceInfoActivity extends BaseActivity {

    InvoiceInfoFragment fragment;

    public static void start(Activity context, String invoiceUuids, int invoiceType, double invoiceMoney, PassengerEntity passengerEntity) {
        Intent starter = new Intent(context, InvoiceInfoActivity.class);
        starter.putExtra("KEY_INVOICE_UUIDS", invoiceUuids);
        starter.putExtra("KEY_INVOICE_TYPE", invoiceType);
        starter.putExtra("KEY_INVOICE_MONEY", invoiceMoney);
        starter.putExtra("KEY_PASSENGER_ENTITY", passengerEntity);
        context.startActivityForResult(starter, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        // On recreation, super.onCreate restores the old fragment, and onAttachFragment stores it
        // in this field. This check therefore stops a second copy from being added. When extras
        // are missing, the type and amount fall back to 0 and the ids and passenger to null.
        if (fragment == null) {
            fragment = InvoiceInfoFragment.newInstance(
                    getIntent().getStringExtra("KEY_INVOICE_UUIDS"),
                    getIntent().getIntExtra("KEY_INVOICE_TYPE", 0),
                    getIntent().getDoubleExtra("KEY_INVOICE_MONEY", 0),
                    (PassengerEntity) getIntent().getSerializableExtra("KEY_PASSENGER_ENTITY"));

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof InvoiceInfoFragment) {
            this.fragment = (InvoiceInfoFragment) fragment;
        }
    }
}
