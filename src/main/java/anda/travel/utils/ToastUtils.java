/*
 * Holds the application context set by init and shows short toasts of a string or string resource
 * through it. getInstance returns null until init has run, so init must come first.
 */
package anda.travel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context given to {@link #init(Context)}.
 */
public class ToastUtils {

    private static ToastUtils instance;
    private final Context context;

    private ToastUtils(Context context) {
        // Keeping the application context stops the holder from keeping a passed-in activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new ToastUtils(context);
    }

    public static ToastUtils getInstance() {
        return instance;
    }

    public void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void show(int resId) {
        show(context.getString(resId));
    }

    public void showToast(String msg) {
        show(msg);
    }

    public void showToast(int resId) {
        show(resId);
    }
}
