package anda.travel.passenger.common;

import android.content.Context;

import anda.travel.base.BaseApplication;
import anda.travel.passenger.R;
import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.utils.PreferenceHelper;

import javax.inject.Inject;

/**
 * The app: builds the app-wide component after pointing the APIs at the backend host.
 * The host comes from the system property {@link #HOST_PROPERTY} when set, else from the
 * string resource api_host.
 */
public class Application extends BaseApplication {

    public static final String HOST_PROPERTY = "passenger.host";

    private static AppComponent appComponent;
    private static Context context;

    @Inject
    PreferenceHelper preferenceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppPreferences.setHost(System.getProperty(HOST_PROPERTY, getString(R.string.api_host)));
        appComponent = DaggerAppComponent.builder().setModule(new AppModule(this)).build();
        appComponent.injectApplication(this);
        appComponent.injectUserManager(UserManager.getInstance());
        appComponent.injectSysConfigManager(SysConfigManager.getInstance());
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getContext() {
        return context;
    }
}
