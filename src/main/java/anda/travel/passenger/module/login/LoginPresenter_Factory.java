/*
 * Creates a new LoginPresenter on every get(): it pulls the view and repository from their
 * providers, calls the constructor, and runs the members injector on the new instance before
 * returning it.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<LoginContract.ViewContract> viewProvider;
  private final Provider<AccountServiceImpl> repositoryProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.ViewContract> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null provider passes
    // here and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // injectMembers returns the same presenter after filling its injected members.
    return MembersInjectors.injectMembers(
    	membersInjector,
    	new LoginPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.ViewContract> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    return new LoginPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
