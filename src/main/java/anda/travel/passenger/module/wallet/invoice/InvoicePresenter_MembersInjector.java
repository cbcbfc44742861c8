/*
 * Sets the preference helper on an already constructed InvoicePresenter by handing the provider to
 * PresenterInjector. InvoicePresenter_Factory runs it right after the constructor.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *  领取发票模块 InvoicePresenter
 */
public final class InvoicePresenter_MembersInjector implements MembersInjector<InvoicePresenter> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public InvoicePresenter_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<InvoicePresenter> create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new InvoicePresenter_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(InvoicePresenter instance) {
    // A null presenter is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a value obtained from get.
    PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
  }
}
