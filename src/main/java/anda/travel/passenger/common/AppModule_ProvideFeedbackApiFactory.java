/*
 * Factory<FeedbackApi> built from the module and a PreferenceHelper provider. Each get() pulls a
 * helper, passes it to provideFeedbackApi and rejects a null result with NullPointerException. It
 * keeps no instance, so every get() runs the module method again.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.api.FeedbackApi;
import anda.travel.utils.PreferenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideFeedbackApiFactory implements Factory<FeedbackApi> {
  private final AppModule module;

  private final Provider<PreferenceHelper> helperProvider;

  public AppModule_ProvideFeedbackApiFactory(AppModule module, Provider<PreferenceHelper> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public FeedbackApi get() {
    // helperProvider.get() runs first, so a failure building the helper surfaces before any
    // service is made.
    return Preconditions.checkNotNull(
        module.provideFeedbackApi(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackApi> create(AppModule module, Provider<PreferenceHelper> helperProvider) {
    return new AppModule_ProvideFeedbackApiFactory(module, helperProvider);
  }
}
