/*
 * Dagger factory returning the LoginModule's view on each get(), throwing NullPointerException
 * with the given message if that view is null.
 */
package anda.travel.passenger.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.ViewContract> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.ViewContract get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.ViewContract> create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }
}
