package anda.travel.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar of a window whose status bar is translucent: a view of the status bar's
 * height and the tint colour lies over the top of the window's decor, and the content starts below it.
 */
public class StatusBarUtil {

    private final View tintView;
    private final View contentView;

    public StatusBarUtil(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
        contentView = decor.findViewById(android.R.id.content);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        contentView.setPadding(0, enabled ? tintView.getLayoutParams().height : 0, 0, 0);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
