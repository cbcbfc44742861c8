/*
 * Shows an AirportFragment built from the BusinessEntity passed in by launch, and forwards back
 * presses to that fragment.
 */
package anda.travel.passenger.module.airport;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.BusinessEntity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class AirportActivity extends BaseActivity {
    AirportFragment airportFragment;

    public static void launch(Context context, BusinessEntity currentBusinessEntity) {
        Intent intent = new Intent(context, AirportActivity.class);
        // The key must match the one read in onCreate; the entity travels as a Serializable extra.
        intent.putExtra("CURRENT_BUSINESS_ENTITY", currentBusinessEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // On recreation, super.onCreate re-attaches the saved fragment and onAttachFragment fills
        // the field, so this check keeps a second copy from being added.
        if (airportFragment == null) {
            airportFragment = AirportFragment.newInstance((BusinessEntity) getIntent().getSerializableExtra("CURRENT_BUSINESS_ENTITY"));
            replaceFragment(R.id.fragment_container, airportFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AirportFragment) {
            airportFragment = (AirportFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, and relies on the field having been set.
        airportFragment.handleBackPressed();
    }
}
