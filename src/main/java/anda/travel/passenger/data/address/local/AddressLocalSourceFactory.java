/*
 * Dagger Factory that creates an AddressLocalSource and runs the supplied MembersInjector on it
 * before returning. As a result, prefs is set before the caller ever sees the object.
 */
package anda.travel.passenger.data.address.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddressLocalSourceFactory implements Factory<AddressLocalSource> {
    private final MembersInjector<AddressLocalSource> membersInjector;

    public AddressLocalSourceFactory(MembersInjector<AddressLocalSource> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AddressLocalSource get() {
        // MembersInjectors.injectMembers returns the same instance it was given, after injecting
        // it.
        return MembersInjectors.injectMembers(membersInjector, new AddressLocalSource());
    }

    public static Factory<AddressLocalSource> create(MembersInjector<AddressLocalSource> membersInjector) {
        return new AddressLocalSourceFactory(membersInjector);
    }
}
