/*
 * Wires the dependencies of a KinshipListActivity. A Builder must receive both a KinshipListModule
 * and an AppComponent before build(); the constructor then runs initialize once, which wraps three
 * AppComponent accessors as providers, makes the model provider from the module, combines these
 * into the presenter provider, and hands three of the providers to
 * KinshipListActivityMembersInjector. Every inject call reuses that one injector, and the
 * AppComponent-backed providers ask AppComponent again on each get() rather than at build time.
 */
package anda.travel.passenger.module.kinship.list.di;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.passenger.module.kinship.list.KinshipListActivity;
import anda.travel.passenger.module.kinship.list.KinshipListActivityMembersInjector;
import anda.travel.passenger.module.kinship.list.KinshipListPresenter;
import anda.travel.passenger.module.kinship.list.KinshipListPresenterFactory;
import anda.travel.passenger.module.kinship.list.KinshipListPresenterModule;
import anda.travel.passenger.module.kinship.list.model.KinshipListModel;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerKinshipListComponent implements KinshipListComponent {

    /**
     * All providers are assigned once in initialize and never replaced, so every injected activity
     * shares them.
     */
    private Provider<LogUploadPresenter> apiProvider;
    private Provider<PreferenceHelper> utilsProvider;
    private MembersInjector<KinshipListPresenter> presenterLazy;

    private Provider<KinshipListModel> modelProvider;
    private Provider<AccountServiceImpl> repositoryProvider;
    private Provider<KinshipListPresenter> presenterProvider;

    private MembersInjector<KinshipListActivity> membersInjector;

    private DaggerKinshipListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignments matters: each provider is created only from providers assigned
     * above it, so utilsProvider must exist before presenterLazy, and presenterLazy, modelProvider
     * and repositoryProvider before presenterProvider, which itself must exist before
     * membersInjector.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each anonymous provider copies builder.appComponent into its own field when created, so
        // later changes to the Builder do not reach it; get() calls the AppComponent accessor
        // every time and passes the result to Preconditions.checkNotNull together with a message.
        this.apiProvider = new Factory<LogUploadPresenter>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public LogUploadPresenter get() {
                return Preconditions.checkNotNull(appComponent.logUploadPresenter(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.utilsProvider = new Factory<PreferenceHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public PreferenceHelper get() {
                return Preconditions.checkNotNull(appComponent.preferenceHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.presenterLazy = KinshipListPresenterModule.create(utilsProvider);

        this.modelProvider = KinshipListModelProvider.create(builder.kinshipListModule);

        this.repositoryProvider = new Factory<AccountServiceImpl>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AccountServiceImpl get() {
                return Preconditions.checkNotNull(appComponent.accountServiceImpl(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.presenterProvider = KinshipListPresenterFactory.create(presenterLazy, modelProvider, repositoryProvider);

        this.membersInjector = KinshipListActivityMembersInjector.create(apiProvider, utilsProvider, presenterProvider);
    }

    /**
     * Delegates to the injector built in initialize; the same injector instance serves every
     * activity passed in.
     */
    @Override
    public void inject(KinshipListActivity activity) {
        membersInjector.injectMembers(activity);
    }

    /**
     * Collects the two required inputs; each setter passes its argument to
     * Preconditions.checkNotNull, stores the result and returns this for chaining.
     */
    public static final class Builder {
        private KinshipListModule kinshipListModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * kinshipListModule is checked first, so when both inputs are missing the
         * IllegalStateException names KinshipListModule.
         */
        public KinshipListComponent build() {
            if (kinshipListModule == null) {
                throw new IllegalStateException(KinshipListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerKinshipListComponent(this);
        }

        public Builder kinshipListModule(KinshipListModule kinshipListModule) {
            this.kinshipListModule = Preconditions.checkNotNull(kinshipListModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
