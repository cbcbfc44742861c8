/*
 * Field-injects a PersonPresenter by passing it, with the PreferenceHelper provider, to
 * PresenterInjector.injectPreferenceHelper. PersonPresenterFactory runs this on every presenter it
 * creates.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPresenterMembersInjector implements MembersInjector<PersonPresenter> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public PersonPresenterMembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<PersonPresenter> create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PersonPresenterMembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(PersonPresenter instance) {
    // The null check comes first, so a null presenter never reaches PresenterInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
  }
}
