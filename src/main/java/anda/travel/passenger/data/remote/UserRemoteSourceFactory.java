/*
 * Dagger factory that creates a new UserRemoteSource on every get(), pulling each of the five
 * dependencies from its provider at that moment. It can reach the package-private constructor
 * because it shares the package.
 */
package anda.travel.passenger.data.remote;

import dagger.internal.Factory;

import anda.travel.passenger.api.FeedbackApi;
import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.params.UserLocationParams;

import android.content.Context;

import javax.inject.Provider;

public final class UserRemoteSourceFactory implements Factory<UserRemoteSource> {
  private final Provider<FeedbackApi> httpApiProvider;
  private final Provider<PassengerApi> serviceApiProvider;
  private final Provider<BusinessManager> businessManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserLocationParams> locationParamsProvider;

  public UserRemoteSourceFactory(Provider<FeedbackApi> httpApiProvider, Provider<PassengerApi> serviceApiProvider, Provider<BusinessManager> businessManagerProvider, Provider<Context> contextProvider, Provider<UserLocationParams> locationParamsProvider) {
    // Each assert checks a provider only when Java assertions are enabled; otherwise a null
    // provider fails at the first get().
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert businessManagerProvider != null;
    this.businessManagerProvider = businessManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationParamsProvider != null;
    this.locationParamsProvider = locationParamsProvider;
  }

  @Override public UserRemoteSource get() {
    return createUserRemoteSource();
  }

  public UserRemoteSource createUserRemoteSource() {
    // Arguments follow the constructor's parameter order. The providers are queried on every call,
    // so whether the dependencies are shared or new depends on what each provider returns.
    return new UserRemoteSource(httpApiProvider.get(), serviceApiProvider.get(), businessManagerProvider.get(), contextProvider.get(), locationParamsProvider.get());
  }

  /**
   * Static entry point that is equivalent to calling the constructor, returning the result typed
   * as the Factory interface.
   */
  public static Factory<UserRemoteSource> newFactory(Provider<FeedbackApi> httpApiProvider, Provider<PassengerApi> serviceApiProvider, Provider<BusinessManager> businessManagerProvider, Provider<Context> contextProvider, Provider<UserLocationParams> locationParamsProvider) {
    return new UserRemoteSourceFactory(httpApiProvider, serviceApiProvider, businessManagerProvider, contextProvider, locationParamsProvider);
  }
}
