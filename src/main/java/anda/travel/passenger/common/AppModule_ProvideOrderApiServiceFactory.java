/*
 * Factory<OrderApiService> that pulls a PreferenceHelper on each get(), passes it to
 * provideOrderApiService and rejects a null result with NullPointerException. It holds only the
 * module and the provider, so every get() runs the module method again.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.api.OrderApiService;
import anda.travel.utils.PreferenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideOrderApiServiceFactory implements Factory<OrderApiService> {
  private final AppModule module;

  private final Provider<PreferenceHelper> helperProvider;

  public AppModule_ProvideOrderApiServiceFactory(AppModule module, Provider<PreferenceHelper> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public OrderApiService get() {
    return Preconditions.checkNotNull(
        module.provideOrderApiService(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equal to the constructor, with the same assertion checks on module and
   * helperProvider.
   */
  public static Factory<OrderApiService> create(AppModule module, Provider<PreferenceHelper> helperProvider) {
    return new AppModule_ProvideOrderApiServiceFactory(module, helperProvider);
  }
}
