/*
 * Dagger component that builds WalletFragment's dependencies from AppComponent and WalletModule.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.common.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = WalletModule.class)
public interface WalletComponent {

    void inject(WalletFragment fragment);
}
