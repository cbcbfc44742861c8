/*
 * Fills PassActivity's injected fields from four providers. The providers are supplied once at
 * construction, and injectMembers pulls one value from each for every activity it fills. The
 * static inject methods each set a single field, for callers that need only one.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.common.BaseActivity_MembersInjector;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassActivity_MembersInjector implements MembersInjector<PassActivity>
{
	private final Provider<LogUploadPresenter> apiProvider;

	private final Provider<PreferenceHelper> utilsProvider;

	private final Provider<AccountServiceImpl> repositoryProvider;

	private final Provider<PassPresenter> presenterProvider;

	/**
	 * The null checks are Java assert statements, so they run only when assertions are enabled.
	 */
	public PassActivity_MembersInjector(Provider<LogUploadPresenter> apiProvider, Provider<PreferenceHelper> utilsProvider, Provider<AccountServiceImpl> repositoryProvider, Provider<PassPresenter> presenterProvider)
	{
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PassActivity> create(Provider<LogUploadPresenter> apiProvider, Provider<PreferenceHelper> utilsProvider, Provider<AccountServiceImpl> repositoryProvider, Provider<PassPresenter> presenterProvider)
	{
		return new PassActivity_MembersInjector(apiProvider, utilsProvider, repositoryProvider, presenterProvider);
	}

	@Override
	public void injectMembers(PassActivity instance)
	{
		// A null activity fails fast with a NullPointerException before any provider is asked for
		// a value.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// logUploadPresenter is not declared in PassActivity, so this fills a field of a
		// superclass.
		instance.logUploadPresenter = this.apiProvider.get();
		// The superclass helper takes the provider itself and calls get on its own. The next line
		// calls get again, so the two fields can hold different objects if the provider does not
		// return the same one each time.
		BaseActivity_MembersInjector.injectPreferenceHelper(instance, this.utilsProvider);
		instance.utils = this.utilsProvider.get();
		instance.passengerRepository = this.repositoryProvider.get();
		instance.presenter = this.presenterProvider.get();
	}

	public static void injectUtils(PassActivity instance, Provider<PreferenceHelper> utilsProvider)
	{
		instance.utils = utilsProvider.get();
	}

	public static void injectPassengerRepository(PassActivity instance, Provider<AccountServiceImpl> repositoryProvider)
	{
		instance.passengerRepository = repositoryProvider.get();
	}

	public static void injectPresenter(PassActivity instance, Provider<PassPresenter> presenterProvider)
	{
		instance.presenter = presenterProvider.get();
	}
}
