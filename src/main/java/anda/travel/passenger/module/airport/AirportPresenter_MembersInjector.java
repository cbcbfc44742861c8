/*
 * Fills AirportPresenter's @Inject fields after construction. injectMembers rejects null, lets
 * PresenterInjector handle its preference helper, and then sets tokenStore and businessManager
 * from their providers. The static methods set one field each.
 */
package anda.travel.passenger.module.airport;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirportPresenter_MembersInjector
    implements MembersInjector<AirportPresenter> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<BusinessManager> businessManagerProvider;

  public AirportPresenter_MembersInjector(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<BusinessManager> businessManagerProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
    assert businessManagerProvider != null;
    this.businessManagerProvider = businessManagerProvider;
  }

  public static MembersInjector<AirportPresenter> create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<BusinessManager> businessManagerProvider) {
    return new AirportPresenter_MembersInjector(preferenceHelperProvider, businessManagerProvider);
  }

  @Override
  public void injectMembers(AirportPresenter instance) {
    // Rejects a null instance before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same provider feeds both this call and tokenStore, so get() is called on it twice.
    PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
    instance.tokenStore = preferenceHelperProvider.get();
    instance.businessManager = businessManagerProvider.get();
  }

  /**
   * Sets only tokenStore, for callers that inject fields one at a time.
   */
  public static void injectTokenStore(AirportPresenter instance,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    instance.tokenStore = preferenceHelperProvider.get();
  }

  public static void injectBusinessManager(AirportPresenter instance,
      Provider<BusinessManager> businessManagerProvider) {
    instance.businessManager = businessManagerProvider.get();
  }
}
