/*
 * Fills the injected prefs field of an existing LogUploadPresenter from a PreferenceHelper
 * provider, either through the instance method or the static helper.
 */
package anda.travel.passenger.data.log;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogUploadPresenter_MembersInjector
    implements MembersInjector<LogUploadPresenter> {
  private final Provider<PreferenceHelper> prefsProvider;

  public LogUploadPresenter_MembersInjector(Provider<PreferenceHelper> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LogUploadPresenter> create(
      Provider<PreferenceHelper> prefsProvider) {
    return new LogUploadPresenter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LogUploadPresenter instance) {
    // The instance method rejects null with a NullPointerException before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * The static helper has no null check; it reads the field from the given provider instead of the
   * stored one.
   */
  public static void injectMembers(
      LogUploadPresenter instance, Provider<PreferenceHelper> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
