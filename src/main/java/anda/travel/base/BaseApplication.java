/*
 * Application class built on LitePal's application base. At startup it passes the build's debug
 * flag to the logger, initializes the toast helper, and in debug builds initializes Stetho unless
 * this is LeakCanary's analyzer process. MultiDex is installed when the base context is attached,
 * which is before onCreate runs.
 */
package anda.travel.base;

import anda.travel.utils.ToastUtils;
import anda.travel.utils.Logger;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.squareup.leakcanary.LeakCanary;

import java.lang.reflect.Field;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    // Reads a public field's value via reflection
    private <T> T getStaticField(Class clazz, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // getField finds only public fields, inherited ones included; any other name throws
        // NoSuchFieldException.
        Field field = clazz.getField(fieldName);
        boolean accessible = field.isAccessible();
        if (!accessible) {
            field.setAccessible(true);
        }
        // For a static field the argument passed to get is ignored. The cast is unchecked, so a
        // type mismatch surfaces only where the caller uses the result.
        T value = (T) field.get(clazz);
        // Restores the accessibility flag the field had before.
        if (!accessible) {
            field.setAccessible(false);
        }
        return value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logDebugConfig();
        ToastUtils.init(this);
        if (BuildConfig.DEBUG) {
            // The logging and toast setup above have already run even in the analyzer process;
            // only Stetho is skipped there.
            if (LeakCanary.isInAnalyzerProcess(this)) {
                // This process is dedicated to LeakCanary for heap analysis.
                // You should not init your app in this process.
                return;
            }
            //初始化stetho
            Stetho.initialize(Stetho.newInitializerBuilder(this)
                    .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                    .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                    .build());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes from the secondary dex
        // files can load before onCreate.
        MultiDex.install(base);
    }

    private void logDebugConfig() {
        Logger.setDebug(BuildConfig.DEBUG);
        Log.d("bin-->", "MyConfig.DEBUG=" + BuildConfig.DEBUG);
    }


}
