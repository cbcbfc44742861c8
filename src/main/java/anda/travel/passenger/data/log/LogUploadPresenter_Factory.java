/*
 * Builds LogUploadPresenter for Dagger. get constructs it with a PassengerApi from the provider,
 * then passes the new object to the members injector so its prefs field is filled before it is
 * returned.
 */
package anda.travel.passenger.data.log;

import anda.travel.passenger.api.PassengerApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogUploadPresenter_Factory implements Factory<LogUploadPresenter> {
  private final MembersInjector<LogUploadPresenter> membersInjector;

  private final Provider<PassengerApi> apiServiceProvider;

  public LogUploadPresenter_Factory(
      MembersInjector<LogUploadPresenter> membersInjector,
      Provider<PassengerApi> apiServiceProvider) {
    // These checks are assert statements, so they run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LogUploadPresenter get() {
    // Injection happens after construction, so the constructor itself must not use prefs.
    return MembersInjectors.injectMembers(
        membersInjector, new LogUploadPresenter(apiServiceProvider.get()));
  }

  public static Factory<LogUploadPresenter> create(
      MembersInjector<LogUploadPresenter> membersInjector,
      Provider<PassengerApi> apiServiceProvider) {
    return new LogUploadPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
