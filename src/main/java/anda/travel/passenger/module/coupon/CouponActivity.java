/*
 * Hosts CouponFragment in fragment_container and keeps a reference to it. onAttachFragment records
 * any CouponFragment the framework attaches, so onCreate adds a new one only when none was
 * attached.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class CouponActivity extends BaseActivity {
  CouponFragment fragment;


  /**
   * Starts the screen with no extras.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, CouponActivity.class);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon);
    // When the activity is re-created, the framework reattaches the saved fragment during
    // super.onCreate, which sets the field through onAttachFragment. This check then stops a
    // second copy being added on top of it.
    if (fragment == null) {
      fragment = CouponFragment.newInstance();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof CouponFragment) {
      this.fragment = (CouponFragment) fragment;
    }
  }
}
