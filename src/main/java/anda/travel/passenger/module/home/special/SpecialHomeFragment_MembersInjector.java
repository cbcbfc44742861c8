/*
 * Dagger injector that sets SpecialHomeFragment.businessRepository from the provider given at
 * construction.
 */
package anda.travel.passenger.module.home.special;

import anda.travel.passenger.data.business.BusinessRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SpecialHomeFragment_MembersInjector implements MembersInjector<SpecialHomeFragment> {
  private final Provider<BusinessRepository> homeRepositoryProvider;

  public SpecialHomeFragment_MembersInjector(
      Provider<BusinessRepository> homeRepositoryProvider) {
    assert homeRepositoryProvider != null;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  public static MembersInjector<SpecialHomeFragment> create(
      Provider<BusinessRepository> homeRepositoryProvider) {
    return new SpecialHomeFragment_MembersInjector(homeRepositoryProvider);
  }

  @Override
  public void injectMembers(SpecialHomeFragment instance) {
    // The null check guards injectMembers only; injectBusinessRepository writes the field directly
    // and throws NullPointerException on a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called per injection, so the fragment receives whatever instance the provider
    // returns at that time.
    instance.businessRepository = homeRepositoryProvider.get();
  }

  public static void injectBusinessRepository(SpecialHomeFragment instance, Provider<BusinessRepository> homeRepositoryProvider) {
    instance.businessRepository = homeRepositoryProvider.get();
  }
}
