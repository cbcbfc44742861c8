/*
 * Sets the preference helper on an InvoiceInfoPresenterImpl. create wraps a provider in a new
 * injector, and injectMembers passes the presenter and that provider to
 * PresenterInjector.injectPreferenceHelper.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceInfoPresenterImpl_MembersInjector implements MembersInjector<InvoiceInfoPresenterImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public InvoiceInfoPresenterImpl_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    // The assert applies only when JVM assertions are enabled.
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<InvoiceInfoPresenterImpl> create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new InvoiceInfoPresenterImpl_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(InvoiceInfoPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null presenter is rejected above, so only a real instance reaches the helper.
    PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
  }
}
