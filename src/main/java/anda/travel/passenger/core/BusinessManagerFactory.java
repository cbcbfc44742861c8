/*
 * Dagger Factory that builds a new BusinessManager on every get, from the current PreferenceHelper
 * and AddressType providers; the constructor only stores them. The factory caches nothing, so
 * sharing one BusinessManager depends on whatever scoping wraps it.
 */
package anda.travel.passenger.core;

import anda.travel.passenger.data.address.AddressType;
import anda.travel.utils.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessManagerFactory implements Factory<BusinessManager> {
    private final Provider<PreferenceHelper> prefsProvider;
    private final Provider<AddressType> addressTypeProvider;

    public BusinessManagerFactory(Provider<PreferenceHelper> prefsProvider, Provider<AddressType> addressTypeProvider) {
        // assert runs only when assertions are enabled, so a null provider can pass here and then
        // fail at get().
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert addressTypeProvider != null;
        this.addressTypeProvider = addressTypeProvider;
    }

    @Override
    public BusinessManager get() {
        return new BusinessManager(prefsProvider.get(), addressTypeProvider.get());
    }

    public static Factory<BusinessManager> create(Provider<PreferenceHelper> prefsProvider, Provider<AddressType> addressTypeProvider) {
        return new BusinessManagerFactory(prefsProvider, addressTypeProvider);
    }
}
