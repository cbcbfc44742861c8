/*
 * Sets PersonFragment's presenter field from a PersonPresenter provider. In DaggerPersonComponent
 * that provider is PersonPresenterFactory, so each injection builds a new presenter.
 */
package anda.travel.passenger.module.person;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonFragmentMembersInjector implements MembersInjector<PersonFragment> {
  private final Provider<PersonPresenter> presenterProvider;

  public PersonFragmentMembersInjector(Provider<PersonPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonFragment> create(Provider<PersonPresenter> presenterProvider) {
    return new PersonFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonFragment instance) {
    // A null fragment fails with an explicit exception before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
