/*
 * Fills three UserInfoActivity fields from providers: logUploadPresenter, the preference helper
 * through BaseActivity_MembersInjector, and the AccountServiceImpl repository. injectMembers sets
 * all three in that order after a null check. The static injectRepository sets only the
 * repository.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.common.BaseActivity_MembersInjector;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  /**
   * Its type makes it the source for logUploadPresenter.
   */
  private final Provider<LogUploadPresenter> carProvider;

  private final Provider<PreferenceHelper> utilsProvider;

  private final Provider<AccountServiceImpl> userRepositoryProvider;

  public UserInfoActivity_MembersInjector(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider,
      Provider<AccountServiceImpl> userRepositoryProvider) {
    assert carProvider != null;
    this.carProvider = carProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider,
      Provider<AccountServiceImpl> userRepositoryProvider) {
    return new UserInfoActivity_MembersInjector(carProvider, utilsProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logUploadPresenter = carProvider.get();
    // The preference field is set through BaseActivity's shared injector, using this class's
    // provider.
    BaseActivity_MembersInjector.injectPreferenceHelper(instance, utilsProvider);
    // Each injection calls get() once per provider, so each field gets whatever its provider
    // returns at that moment.
    instance.repository = userRepositoryProvider.get();
  }

  /**
   * Sets only the repository; logUploadPresenter and the preference field keep their current
   * values.
   */
  public static void injectRepository(UserInfoActivity instance, Provider<AccountServiceImpl> userRepositoryProvider) {
    instance.repository = userRepositoryProvider.get();
  }
}
