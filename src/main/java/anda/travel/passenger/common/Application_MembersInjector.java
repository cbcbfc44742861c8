/*
 * Fills Application's injected preferenceHelper field from a provider. It writes the field
 * directly, which works only because that field has no access modifier and this class is in the
 * same package.
 */
package anda.travel.passenger.common;

import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public Application_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<Application> create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new Application_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // A null target fails fast with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferenceHelper = preferenceHelperProvider.get();
  }
}
