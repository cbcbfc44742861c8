/*
 * Hosts SendwordFragment in R.id.fragment_container and is opened through start(), keeping a
 * reference to the fragment so a second copy is not added.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class SendWordActivity extends BaseActivity {
    SendwordFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, SendWordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendword);

        // onAttachFragment sets this field whenever the fragment manager attaches a
        // SendwordFragment. A new fragment is added only while the field is still null.
        if (fragment == null) {
            fragment = SendwordFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SendwordFragment){
            this.fragment= (SendwordFragment) fragment;
        }
    }
}
