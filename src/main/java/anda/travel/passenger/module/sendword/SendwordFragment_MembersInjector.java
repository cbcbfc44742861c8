/*
 * Fills SendwordFragment's presenter field from a provider, either through an instance made by
 * create or through the static injectPresenter.
 */
package anda.travel.passenger.module.sendword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendwordFragment_MembersInjector implements MembersInjector<SendwordFragment> {
  private final Provider<SendwordPresenter> presenterProvider;

  public SendwordFragment_MembersInjector(Provider<SendwordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendwordFragment> create(Provider<SendwordPresenter> presenterProvider) {
    return new SendwordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendwordFragment instance) {
    // A null fragment fails with a clear message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that skips the null check; each call asks the provider for a presenter again.
   */
  public static void injectPresenter(SendwordFragment instance, Provider<SendwordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
