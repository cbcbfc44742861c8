/*
 * Supplies OrderTripApi to Dagger by calling the module's provideOrderTripApi with a
 * PreferenceHelper taken from its provider. The constructor and create only store the module and
 * provider, so nothing is built until get runs, and each get asks the module again.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.api.OrderTripApi;
import anda.travel.utils.PreferenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideOrderTripApiFactory implements Factory<OrderTripApi> {
  private final AppModule module;

  private final Provider<PreferenceHelper> helperProvider;

  public AppModule_ProvideOrderTripApiFactory(AppModule module, Provider<PreferenceHelper> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public OrderTripApi get() {
    // A null from the module throws NullPointerException with this message rather than reaching
    // the injection site.
    return Preconditions.checkNotNull(
        module.provideOrderTripApi(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderTripApi> create(AppModule module, Provider<PreferenceHelper> helperProvider) {
    return new AppModule_ProvideOrderTripApiFactory(module, helperProvider);
  }
}
