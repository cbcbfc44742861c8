/*
 * Sets BaseActivity's logUploadPresenter and preferenceHelper, each from its own provider, on
 * every injectMembers call. The static injectPreferenceHelper fills only the preferences field.
 * Because the fields are assigned directly, they must stay reachable from this package.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LogUploadPresenter> logUploadPresenterProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<LogUploadPresenter> logUploadPresenterProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails later, at its first get().
    assert logUploadPresenterProvider != null;
    this.logUploadPresenterProvider = logUploadPresenterProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<LogUploadPresenter> logUploadPresenterProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new BaseActivity_MembersInjector(logUploadPresenterProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get hands out a fresh object or a shared one depends on how that provider is
    // scoped.
    instance.logUploadPresenter = logUploadPresenterProvider.get();
    instance.preferenceHelper = preferenceHelperProvider.get();
  }

  /**
   * There is no null check here, so a null instance surfaces as a NullPointerException at the
   * assignment.
   */
  public static void injectPreferenceHelper(BaseActivity instance, Provider<PreferenceHelper> preferenceHelperProvider) {
    instance.preferenceHelper = preferenceHelperProvider.get();
  }
}
