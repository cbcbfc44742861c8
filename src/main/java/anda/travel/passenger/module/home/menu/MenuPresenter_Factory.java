/*
 * Dagger factory that builds a MenuPresenter from a view provider and an account service provider.
 */
package anda.travel.passenger.module.home.menu;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
    private final Provider<MenuContract.MenuView> viewProvider;

    private final Provider<AccountServiceImpl> accountServiceProvider;

    public MenuPresenter_Factory(
            Provider<MenuContract.MenuView> viewProvider,
            Provider<AccountServiceImpl> accountServiceProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
    }

    @Override
    public MenuPresenter get() {
        // Both providers are read on every call, so each get() returns a new presenter holding
        // whatever instances the providers give at that moment.
        return new MenuPresenter(viewProvider.get(), accountServiceProvider.get());
    }

    public static Factory<MenuPresenter> create(
            Provider<MenuContract.MenuView> viewProvider,
            Provider<AccountServiceImpl> accountServiceProvider) {
        return new MenuPresenter_Factory(viewProvider, accountServiceProvider);
    }
}
