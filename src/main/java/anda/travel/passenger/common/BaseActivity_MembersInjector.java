package anda.travel.passenger.common;

import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LogUploadPresenter> logUploadPresenterProvider;

  private final Provider<PreferenceHelper> appUtilsProvider;

  public BaseActivity_MembersInjector(
      Provider<LogUploadPresenter> logUploadPresenterProvider,
      Provider<PreferenceHelper> appUtilsProvider) {
    assert logUploadPresenterProvider != null;
    this.logUploadPresenterProvider = logUploadPresenterProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<LogUploadPresenter> logUploadPresenterProvider,
      Provider<PreferenceHelper> appUtilsProvider) {
    return new BaseActivity_MembersInjector(logUploadPresenterProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logUploadPresenter = logUploadPresenterProvider.get();
    instance.preferenceHelper = appUtilsProvider.get();
  }

  public static void injectAppUtils(BaseActivity instance, Provider<PreferenceHelper> appUtilsProvider) {
    instance.preferenceHelper = appUtilsProvider.get();
  }
}
