/*
 * Dagger factory for PassPresenter. Each get builds a new presenter and then runs its members
 * injector.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassPresenter_Factory implements Factory<PassPresenter>
{
	private final MembersInjector<PassPresenter> membersInjector;

	private final Provider<PassContract.View> viewProvider;

	private final Provider<AccountServiceImpl> repositoryProvider;

	public PassPresenter_Factory(MembersInjector<PassPresenter> membersInjector, Provider<PassContract.View> viewProvider, Provider<AccountServiceImpl> repositoryProvider)
	{
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public PassPresenter get()
	{
		// The constructor receives a fresh value from each provider.
		// MembersInjectors.injectMembers then fills the presenter's injected fields and returns
		// the same instance.
		return MembersInjectors.injectMembers(this.membersInjector, new PassPresenter(this.viewProvider.get(), this.repositoryProvider.get()));
	}

	public static Factory<PassPresenter> create(MembersInjector<PassPresenter> membersInjector, Provider<PassContract.View> viewProvider, Provider<AccountServiceImpl> repositoryProvider)
	{
		return new PassPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
	}
}
