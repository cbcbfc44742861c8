/*
 * Connects LaunchActivity's two views to its fields and click handler: the constructor looks up
 * launch_bg and bt_jump in the source view, casts them into mLaunchBg and mBtJump, and routes
 * clicks on both through DebouncingOnClickListener to onViewClicked. unbind reverses all of this
 * and may run only once; a second call throws IllegalStateException.
 */
package anda.travel.passenger.module.launch;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
    protected T target;

    private View launchBgView;
    private View btJumpView;

    /**
     * Both views are required; the description passed to findRequiredView names the field and the
     * method, for use in its error.
     */
    public LaunchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.launch_bg, "field 'mLaunchBg' and method 'onViewClicked'");
        target.mLaunchBg = Utils.castView(view, R.id.launch_bg, "field 'mLaunchBg'", ImageView.class);
        launchBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_jump, "field 'mBtJump' and method 'onViewClicked'");
        target.mBtJump = Utils.castView(view, R.id.bt_jump, "field 'mBtJump'", Button.class);
        btJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mLaunchBg = null;
        target.mBtJump = null;

        // Removing the listeners stops the views from keeping a reference to the target after
        // unbind.
        launchBgView.setOnClickListener(null);
        launchBgView = null;
        btJumpView.setOnClickListener(null);
        btJumpView = null;

        this.target = null;
    }
}
