/*
 * Sets the preference helper on an already constructed HistoryInvoicePresenter through
 * PresenterInjector. HistoryInvoicePresenter_Factory calls it right after creating each presenter,
 * before the presenter reaches the fragment.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *  历史账单 Presenter
 */
public final class HistoryInvoicePresenter_MembersInjector
    implements MembersInjector<HistoryInvoicePresenter> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public HistoryInvoicePresenter_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<HistoryInvoicePresenter> create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new HistoryInvoicePresenter_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(HistoryInvoicePresenter instance) {
    // A null presenter stops injection at once with NullPointerException and this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself rather than a value taken from get.
    PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
  }

}
