/*
 * Fills LaunchActivity's injected fields from five providers given at construction. The injectMembers method
 * checks the instance, sets logUploadPresenter, passes utilsProvider to
 * BaseActivity_MembersInjector.injectPreferenceHelper, then sets cacheUtils and the three repositories, calling each
 * provider's get() at injection time. The static inject methods each set one field from a provider
 * for callers that need only that field.
 */
package anda.travel.passenger.module.launch;

import dagger.MembersInjector;

import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
    private final Provider<LogUploadPresenter> logUploadPresenterProvider;

    private final Provider<PreferenceHelper> utilsProvider;

    private final Provider<AddressType> openListRepositoryProvider;

    private final Provider<BusinessManager> businessManagerProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    public LaunchActivity_MembersInjector(Provider<LogUploadPresenter> logUploadPresenterProvider, Provider<PreferenceHelper> utilsProvider, Provider<AddressType> openListRepositoryProvider, Provider<BusinessManager> businessManagerProvider, Provider<LocationRepository> locationRepositoryProvider) {
        // The asserts act only when assertions are enabled; otherwise a null provider is stored
        // and fails with NullPointerException at its first get().
        assert logUploadPresenterProvider != null;
        this.logUploadPresenterProvider = logUploadPresenterProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert openListRepositoryProvider != null;
        this.openListRepositoryProvider = openListRepositoryProvider;
        assert businessManagerProvider != null;
        this.businessManagerProvider = businessManagerProvider;
        assert locationRepositoryProvider != null;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    public static MembersInjector<LaunchActivity> create(Provider<LogUploadPresenter> logUploadPresenterProvider, Provider<PreferenceHelper> utilsProvider, Provider<AddressType> openListRepositoryProvider, Provider<BusinessManager> businessManagerProvider, Provider<LocationRepository> locationRepositoryProvider) {
        return new LaunchActivity_MembersInjector(logUploadPresenterProvider, utilsProvider, openListRepositoryProvider, businessManagerProvider, locationRepositoryProvider);
    }

    /**
     * A null instance is rejected before any provider is touched; cacheUtils is then set from
     * utilsProvider even though the same provider has already been given to
     * BaseActivity_MembersInjector.injectPreferenceHelper.
     */
    @Override
    public void injectMembers(LaunchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.logUploadPresenter = this.logUploadPresenterProvider.get();
            anda.travel.passenger.common.BaseActivity_MembersInjector.injectPreferenceHelper(instance, this.utilsProvider);
            instance.cacheUtils = this.utilsProvider.get();
            instance.openListRepository = this.openListRepositoryProvider.get();
            instance.businessManager = this.businessManagerProvider.get();
            instance.locationRepository = this.locationRepositoryProvider.get();
        }
    }

    /**
     * Each static setter repeats one assignment from injectMembers but without its null check, so a null
     * instance throws NullPointerException on the field write.
     */
    public static void injectCacheUtils(LaunchActivity instance, Provider<PreferenceHelper> utilsProvider) {
        instance.cacheUtils = utilsProvider.get();
    }

    public static void injectOpenListRepository(LaunchActivity instance, Provider<AddressType> openListRepositoryProvider) {
        instance.openListRepository = openListRepositoryProvider.get();
    }

    public static void injectBusinessManager(LaunchActivity instance, Provider<BusinessManager> businessManagerProvider) {
        instance.businessManager = businessManagerProvider.get();
    }

    public static void injectLocationRepository(LaunchActivity instance, Provider<LocationRepository> locationRepositoryProvider) {
        instance.locationRepository = locationRepositoryProvider.get();
    }
}
