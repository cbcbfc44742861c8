/*
 * Fills a GuideActivity's members: the log upload presenter directly, and the preference helper
 * through BaseActivity's injector.
 */
package anda.travel.passenger.module.guide;

import anda.travel.passenger.common.BaseActivity_MembersInjector;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  /**
   * carProvider supplies the LogUploadPresenter and utilsProvider the PreferenceHelper; create
   * takes them in that order.
   */
  private final Provider<LogUploadPresenter> carProvider;

  private final Provider<PreferenceHelper> utilsProvider;

  public GuideActivity_MembersInjector(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider) {
    // The null checks are asserts and run only with assertions enabled.
    assert carProvider != null;
    this.carProvider = carProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider) {
    return new GuideActivity_MembersInjector(carProvider, utilsProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // A null activity fails with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logUploadPresenter = carProvider.get();
    BaseActivity_MembersInjector.injectPreferenceHelper(instance, utilsProvider);
  }
}
