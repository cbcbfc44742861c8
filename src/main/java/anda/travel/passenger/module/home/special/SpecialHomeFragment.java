package anda.travel.passenger.module.home.special;

import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.data.business.BusinessRepository;

import javax.inject.Inject;

/**
 * The home controls over the map.
 */
public class SpecialHomeFragment extends BaseFragment {

    @Inject
    BusinessRepository businessRepository;
}
