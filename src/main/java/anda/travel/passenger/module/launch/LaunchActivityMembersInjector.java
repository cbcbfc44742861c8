/*
 * Fills LaunchActivity's injected fields from five providers given at construction. The a method
 * checks the instance, sets logUploadPresenter, passes utilsProvider to
 * BaseActivityInjector.injectUtils, then sets cacheUtils and the three repositories, calling each
 * provider's get() at injection time. The static inject methods each set one field from a provider
 * for callers that need only that field.
 */
package anda.travel.passenger.module.launch;

import a.e;

import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.config.AddressType;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.utils.PreferenceHelper;

import javax.b.c;

public final class LaunchActivityMembersInjector implements e<LaunchActivity> {
    private final c<LogUploadPresenter> apiProvider;

    private final c<PreferenceHelper> utilsProvider;

    private final c<AddressType> openListRepositoryProvider;

    private final c<BusinessManager> adRepositoryProvider;

    private final c<LocationRepository> locationRepositoryProvider;

    public LaunchActivityMembersInjector(c<LogUploadPresenter> apiProvider, c<PreferenceHelper> utilsProvider, c<AddressType> openListRepositoryProvider, c<BusinessManager> adRepositoryProvider, c<LocationRepository> locationRepositoryProvider) {
        // The asserts act only when assertions are enabled; otherwise a null provider is stored
        // and fails with NullPointerException at its first get().
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert openListRepositoryProvider != null;
        this.openListRepositoryProvider = openListRepositoryProvider;
        assert adRepositoryProvider != null;
        this.adRepositoryProvider = adRepositoryProvider;
        assert locationRepositoryProvider != null;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    public static e<LaunchActivity> create(c<LogUploadPresenter> apiProvider, c<PreferenceHelper> utilsProvider, c<AddressType> openListRepositoryProvider, c<BusinessManager> adRepositoryProvider, c<LocationRepository> locationRepositoryProvider) {
        return new LaunchActivityMembersInjector(apiProvider, utilsProvider, openListRepositoryProvider, adRepositoryProvider, locationRepositoryProvider);
    }

    /**
     * A null instance is rejected before any provider is touched; cacheUtils is then set from
     * utilsProvider even though the same provider has already been given to
     * BaseActivityInjector.injectUtils.
     */
    @Override
    public void a(LaunchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.logUploadPresenter = this.apiProvider.get();
            anda.travel.passenger.common.BaseActivityInjector.injectUtils(instance, this.utilsProvider);
            instance.cacheUtils = this.utilsProvider.get();
            instance.openListRepository = this.openListRepositoryProvider.get();
            instance.adRepository = this.adRepositoryProvider.get();
            instance.locationRepository = this.locationRepositoryProvider.get();
        }
    }

    /**
     * Each static setter repeats one assignment from a but without its null check, so a null
     * instance throws NullPointerException on the field write.
     */
    public static void injectUtils(LaunchActivity instance, c<PreferenceHelper> utilsProvider) {
        instance.cacheUtils = utilsProvider.get();
    }

    public static void injectOpenListRepository(LaunchActivity instance, c<AddressType> openListRepositoryProvider) {
        instance.openListRepository = openListRepositoryProvider.get();
    }

    public static void injectAdRepository(LaunchActivity instance, c<BusinessManager> adRepositoryProvider) {
        instance.adRepository = adRepositoryProvider.get();
    }

    public static void injectLocationRepository(LaunchActivity instance, c<LocationRepository> locationRepositoryProvider) {
        instance.locationRepository = locationRepositoryProvider.get();
    }
}
