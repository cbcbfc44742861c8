/*
 * Dagger members injector that fills the businessRepository field of an AirportFragment from a
 * provider supplied at construction. Each injection calls the provider's get once, so whether
 * fragments share one repository instance depends on that provider's scope.
 */
package anda.travel.passenger.module.airport;

import anda.travel.passenger.data.business.BusinessRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AirportFragment_MembersInjector implements MembersInjector<AirportFragment> {
  private final Provider<BusinessRepository> homeRepositoryProvider;

  public AirportFragment_MembersInjector(
      Provider<BusinessRepository> homeRepositoryProvider) {
    assert homeRepositoryProvider != null;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  public static MembersInjector<AirportFragment> create(
      Provider<BusinessRepository> homeRepositoryProvider) {
    return new AirportFragment_MembersInjector(homeRepositoryProvider);
  }

  @Override
  public void injectMembers(AirportFragment instance) {
    // A null fragment fails fast here with a descriptive exception rather than a bare field-access
    // error; the static injectBusinessRepository below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.businessRepository = homeRepositoryProvider.get();
  }

  public static void injectBusinessRepository(AirportFragment instance, Provider<BusinessRepository> homeRepositoryProvider) {
    instance.businessRepository = homeRepositoryProvider.get();
  }
}
