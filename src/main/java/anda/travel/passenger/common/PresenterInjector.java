/*
 * Static helper that fills a BasePresenter's preferenceHelper from a provider; it can write that
 * protected field because both classes share this package.
 */
package anda.travel.passenger.common;

import anda.travel.utils.PreferenceHelper;
import javax.inject.Provider;

public final class PresenterInjector {

  private PresenterInjector() {}

  public static void injectPreferenceHelper(BasePresenter instance, Provider<PreferenceHelper> preferenceHelperProvider) {
    instance.preferenceHelper = preferenceHelperProvider.get();
  }
}
