/*
 * Fills a SpecialDetailFragment's presenter and preferences fields from two providers. create
 * pairs the providers, and injectMembers draws one value from each on every call.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialDetailFragment_MembersInjector implements MembersInjector<SpecialDetailFragment> {
  private final Provider<SpecialDetailPresenter> presenterProvider;

  private final Provider<PreferenceHelper> preferencesProvider;

  public SpecialDetailFragment_MembersInjector(
      Provider<SpecialDetailPresenter> presenterProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider shows up later,
    // at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SpecialDetailFragment> create(
      Provider<SpecialDetailPresenter> presenterProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    return new SpecialDetailFragment_MembersInjector(presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SpecialDetailFragment instance) {
    // A null fragment fails with an explicit NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before preferences. Each field gets whatever its provider returns
    // on this call.
    instance.presenter = presenterProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
