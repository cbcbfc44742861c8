/*
 * Factory<MessageApi> that pulls a PreferenceHelper on each get(), passes it to provideMessageApi
 * and rejects a null result with NullPointerException. It stores nothing between calls, so every
 * get() runs the module method again.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.api.MessageApi;
import anda.travel.utils.PreferenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideMessageApiFactory implements Factory<MessageApi> {
  private final AppModule module;

  /**
   * Pulled once per get(); whether that gives one shared PreferenceHelper depends on the Provider
   * passed in.
   */
  private final Provider<PreferenceHelper> helperProvider;

  public AppModule_ProvideMessageApiFactory(AppModule module, Provider<PreferenceHelper> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public MessageApi get() {
    return Preconditions.checkNotNull(
        module.provideMessageApi(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageApi> create(AppModule module, Provider<PreferenceHelper> helperProvider) {
    return new AppModule_ProvideMessageApiFactory(module, helperProvider);
  }
}
