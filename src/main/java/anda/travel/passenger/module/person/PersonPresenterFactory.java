/*
 * Builds a new PersonPresenter on each get(). It takes the view and repository from their
 * providers for the constructor, then runs the members injector, so the PreferenceHelper field is
 * filled before the presenter is returned.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonPresenterFactory implements Factory<PersonPresenter> {
  /**
   * Runs only after construction, so the constructor cannot see the field it fills.
   */
  private final MembersInjector<PersonPresenter> membersInjector;

  private final Provider<PersonContract.PersonView> viewProvider;

  private final Provider<AccountServiceImpl> repositoryProvider;

  public PersonPresenterFactory(
      MembersInjector<PersonPresenter> membersInjector,
      Provider<PersonContract.PersonView> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PersonPresenter get() {
    // Constructor arguments come first and field injection second; injectMembers returns the same
    // instance it received.
    return MembersInjectors.injectMembers(
        membersInjector, new PersonPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PersonPresenter> create(
      MembersInjector<PersonPresenter> membersInjector,
      Provider<PersonContract.PersonView> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    return new PersonPresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }
}
