/*
 * Singleton that holds an injected PreferenceHelper. Its no-argument constructor lets
 * AddressLocalSourceFactory create it before that field is filled.
 */
package anda.travel.passenger.data.address.local;

import anda.travel.utils.PreferenceHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 城市、业务线与系统配置的本地数据
 */
@Singleton
public class AddressLocalSource {

    @Inject
    PreferenceHelper prefs;

    @Inject
    public AddressLocalSource() {
    }
}
