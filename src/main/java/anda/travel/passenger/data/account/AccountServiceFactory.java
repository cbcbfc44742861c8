/*
 * Dagger factory that builds an AccountServiceImpl from three providers: the local user source,
 * the remote user source and the preference helper. Every get() call pulls one value from each
 * provider and constructs a new instance; the static create method only wraps the constructor.
 */
package anda.travel.passenger.data.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import anda.travel.passenger.data.local.UserLocalSource;
import anda.travel.passenger.data.remote.UserRemoteSource;
import anda.travel.utils.PreferenceHelper;

public final class AccountServiceFactory implements Factory<AccountServiceImpl> {
    private final Provider<UserLocalSource> localSourceProvider;
    private final Provider<UserRemoteSource> remoteSourceProvider;
    private final Provider<PreferenceHelper> settingsProvider;

    public AccountServiceFactory(Provider<UserLocalSource> localSourceProvider, Provider<UserRemoteSource> remoteSourceProvider, Provider<PreferenceHelper> settingsProvider) {
        // These Java assert checks run only when assertions are enabled; otherwise a null provider
        // is stored and fails with a NullPointerException when get() calls it.
        assert localSourceProvider != null;
        this.localSourceProvider = localSourceProvider;
        assert remoteSourceProvider != null;
        this.remoteSourceProvider = remoteSourceProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AccountServiceImpl get() {
        return new AccountServiceImpl(localSourceProvider.get(), remoteSourceProvider.get(), settingsProvider.get());
    }

    public static Factory<AccountServiceImpl> create(Provider<UserLocalSource> localSourceProvider, Provider<UserRemoteSource> remoteSourceProvider, Provider<PreferenceHelper> settingsProvider) {
        return new AccountServiceFactory(localSourceProvider, remoteSourceProvider, settingsProvider);
    }
}
