package anda.travel.passenger.module.airport;

import android.os.Bundle;

import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.entity.BusinessEntity;

import javax.inject.Inject;

/**
 * Airport pickup and drop-off ordering.
 */
public class AirportFragment extends BaseFragment {

    private static final String KEY_BUSINESS = "business";

    @Inject
    BusinessRepository businessRepository;

    public static AirportFragment newInstance(BusinessEntity business) {
        AirportFragment fragment = new AirportFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BUSINESS, business);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean handleBackPressed() {
        return false;
    }
}
