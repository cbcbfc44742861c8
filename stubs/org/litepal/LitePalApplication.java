// Stand-in for LitePal (org.litepal), not served by any registry: only the members this app calls.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * The application base that gives the store its context.
 */
public class LitePalApplication extends Application {

    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
