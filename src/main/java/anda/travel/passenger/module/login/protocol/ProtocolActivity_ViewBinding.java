/*
 * Binds a ProtocolActivity's views after its layout exists. It looks up the tab layout and the web
 * view by id, and routes clicks on the agree and disagree views to the activity's onViewClicked.
 * unbind reverses all of this and may run only once per binding.
 */
package anda.travel.passenger.module.login.protocol;

import anda.travel.passenger.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;

    /**
     * Kept only so unbind can detach the click listener later; the same holds for the next field.
     */
    private View view2131230001;

    private View view2131230002;

    @UiThread
    public ProtocolActivity_ViewBinding(ProtocolActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent under source or the view has another class,
        // and the quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        view2131230001 = view;
        // Both views share one handler, so onViewClicked must tell them apart by the view it
        // receives; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onViewClicked'");
        view2131230002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocolActivity target = this.target;
        // A second unbind throws rather than doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.webView = null;

        view2131230001.setOnClickListener(null);
        view2131230001 = null;
        view2131230002.setOnClickListener(null);
        view2131230002 = null;
    }
}
