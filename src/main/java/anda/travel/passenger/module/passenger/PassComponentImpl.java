/*
 * Wires PassActivity's dependencies by hand. Three values come from AppComponent. The view comes
 * from PassModule, and PassPresenter is built from the view and the repository. The builder must
 * receive both PassModule and AppComponent before build. initialize then chains the providers in
 * dependency order, so each one is created before it is passed on. inject hands the activity to
 * the members injector built last.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassComponentImpl implements PassComponent
{
	private Provider<LogUploadPresenter> passengerApiProvider;

	private Provider<PreferenceHelper> utilsProvider;

	private Provider<AccountServiceImpl> repositoryProvider;

	private Provider<PassContract.View> viewProvider;

	private Provider<PassPresenter> presenterProvider;

	private MembersInjector<PassPresenter> presenterMembersInjector;

	private MembersInjector<PassActivity> activityInjector;

	private PassComponentImpl(final PassComponentBuilder builder)
	{
		assert builder != null;
		this.initialize(builder);
	}

	public static PassComponentBuilder builder()
	{
		return new PassComponentBuilder();
	}

	@Override
	public void inject(PassActivity target)
	{
		this.activityInjector.injectMembers(target);
	}

	private void initialize(final PassComponentBuilder builder)
	{
		// Each factory asks AppComponent again on every get. A null answer becomes a
		// NullPointerException carrying the given message.
		this.passengerApiProvider = new Factory<LogUploadPresenter>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public LogUploadPresenter get()
			{
				return Preconditions.checkNotNull(this.appComponent.getLogUploadPresenter(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.utilsProvider = new Factory<PreferenceHelper>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public PreferenceHelper get()
			{
				return Preconditions.checkNotNull(this.appComponent.getPreferenceHelper(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.repositoryProvider = new Factory<AccountServiceImpl>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public AccountServiceImpl get()
			{
				return Preconditions.checkNotNull(this.appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// Created first because the presenter factory below takes it as an argument.
		this.presenterMembersInjector = PassengerMembersInjector.create(utilsProvider);
		this.viewProvider = PassModule_ProvideViewFactory.create(builder.passModule);
		// Each get on this provider builds a new PassPresenter, because PassPresenter_Factory.get
		// calls the constructor every time.
		this.presenterProvider = anda.travel.passenger.module.passenger.PassPresenter_Factory.create(this.presenterMembersInjector,
				viewProvider,
				repositoryProvider);
		this.activityInjector = PassActivity_MembersInjector.create(this.passengerApiProvider,
				this.utilsProvider,
				this.repositoryProvider,
				presenterProvider);
	}

	public static final class PassComponentBuilder
	{
		private PassModule passModule;

		private AppComponent appComponent;

		private PassComponentBuilder()
		{
		}

		/**
		 * Both values are required. A missing one fails with an IllegalStateException naming the
		 * missing type.
		 */
		public PassComponent build()
		{
			if (this.passModule == null)
			{
				throw new IllegalStateException(PassModule.class.getCanonicalName() + " must be set");
			}
			if (this.appComponent == null)
			{
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new PassComponentImpl(this);
		}

		/**
		 * A null argument fails at once in checkNotNull rather than later in build.
		 */
		public PassComponentBuilder setPassModule(PassModule passModule)
		{
			this.passModule = Preconditions.checkNotNull(passModule);
			return this;
		}

		public PassComponentBuilder setAppComponent(AppComponent appComponent)
		{
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
