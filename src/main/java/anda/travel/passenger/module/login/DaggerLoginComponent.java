/*
 * Assembles the login screen's dependencies. Builder collects a LoginModule and an AppComponent,
 * initialize chains providers from them, and inject(LoginFragment) runs the fragment injector at
 * the end of that chain. A LoginPresenter is built from the module's view and the AppComponent's
 * AccountServiceImpl. It then receives the AppComponent's PreferenceHelper before it reaches the
 * fragment.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Fills LoginPresenter's member fields after construction; it draws on dispatcherProvider, so
   * that provider must be set before it.
   */
  private MembersInjector<LoginPresenter> presenterLazy;

  private Provider<LoginContract.ViewContract> viewProvider;

  private Provider<AccountServiceImpl> repositoryProvider;

  private Provider<LoginPresenter> presenterProvider;

  private MembersInjector<LoginFragment> fragmentInjector;

  private Provider<PreferenceHelper> dispatcherProvider;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters because each provider here is passed to a later one: dispatcherProvider comes
    // before presenterLazy; the view, repository and presenterLazy come before presenterProvider;
    // presenterProvider comes before fragmentInjector.
    this.dispatcherProvider =
        new Factory<PreferenceHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferenceHelper get() {
            // Both anonymous factories ask the AppComponent on every get() with no caching; a null
            // result becomes a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                appComponent.getPreferenceHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterLazy = LoginPresenter_MembersInjector.create(dispatcherProvider);

    this.viewProvider = LoginModule_ProvideViewFactory.create(builder.loginModule);

    this.repositoryProvider =
        new Factory<AccountServiceImpl>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountServiceImpl get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Yields a new LoginPresenter on each get(), constructed with the view and repository and then
    // member-injected.
    this.presenterProvider =
        LoginPresenter_Factory.create(presenterLazy, viewProvider, repositoryProvider);

    this.fragmentInjector = LoginFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      // Both parts are required; build fails with IllegalStateException naming whichever is unset,
      // checking loginModule first.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null argument is rejected here at once rather than at build().
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
