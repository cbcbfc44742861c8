/*
 * Fills ProtocolActivity's preferenceHelper field from a PreferenceHelper provider. injectMembers
 * does this for a whole instance after a null check. The static injectPreferenceHelper makes the
 * same single assignment without that check.
 */
package anda.travel.passenger.module.login.protocol;

import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProtocolActivity_MembersInjector implements MembersInjector<ProtocolActivity> {
  private final Provider<PreferenceHelper> utilsProvider;

  public ProtocolActivity_MembersInjector(
      Provider<PreferenceHelper> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ProtocolActivity> create(
      Provider<PreferenceHelper> utilsProvider) {
    return new ProtocolActivity_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(ProtocolActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether two activities share one PreferenceHelper is up to
    // the provider.
    instance.preferenceHelper = utilsProvider.get();
  }

  public static void injectPreferenceHelper(ProtocolActivity instance, Provider<PreferenceHelper> utilsProvider) {
    instance.preferenceHelper = utilsProvider.get();
  }
}
