/*
 * Builds a new InvoicePresenter on every get call. It takes a view and an account repository from
 * its providers, calls the constructor, then runs the members injector on the result so fields
 * outside the constructor are filled. The component creates one of these through create and passes
 * it to the fragment injector.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 *  发票presenter工厂类
 */
public final class InvoicePresenter_Factory implements Factory<InvoicePresenter> {
  private final MembersInjector<InvoicePresenter> membersInjector;

  private final Provider<InvoiceContract.View> viewProvider;

  private final Provider<AccountServiceImpl> repositoryProvider;

  public InvoicePresenter_Factory(
      MembersInjector<InvoicePresenter> membersInjector,
      Provider<InvoiceContract.View> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails later,
    // inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InvoicePresenter get() {
    // Constructor arguments come first, then member injection. The same instance, now filled, is
    // returned.
    return MembersInjectors.injectMembers(
        membersInjector, new InvoicePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<InvoicePresenter> create(
      MembersInjector<InvoicePresenter> membersInjector,
      Provider<InvoiceContract.View> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    // Static entry point the component uses; equivalent to calling the constructor.
    return new InvoicePresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
