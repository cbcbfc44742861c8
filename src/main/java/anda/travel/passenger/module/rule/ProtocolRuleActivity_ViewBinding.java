/*
 * Generated binding for ProtocolRuleActivity. It finds the five entry views, routes each click to
 * onViewClicked and keeps each view so unbind can detach it. The constructor must run before any
 * click arrives. unbind may run once; a second call throws, because target is null by then.
 */
package anda.travel.passenger.module.rule;

import anda.travel.passenger.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProtocolRuleActivity_ViewBinding<T extends ProtocolRuleActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses this to detect a repeated call.
     */
    protected T target;

    /**
     * These fields exist only so unbind can remove each listener; the activity itself holds no
     * reference to these views.
     */
    private View viewUserProtocol;

    private View viewConcealProtocol;

    private View viewPriceRule;

    private View viewCancelRule;

    private View viewLegal;

    public ProtocolRuleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails right away, naming the method in its message, if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.ll_user_protocol, "method 'onViewClicked'");
        viewUserProtocol = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two H5
        // pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every entry calls the same handler, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_conceal_protocol, "method 'onViewClicked'");
        viewConcealProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price_rule, "method 'onViewClicked'");
        viewPriceRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel_rule, "method 'onViewClicked'");
        viewCancelRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_legal, "method 'onViewClicked'");
        viewLegal = view;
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
        // Guards against a second unbind, which would otherwise fail on the views already nulled
        // below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Removing each listener breaks the link from the view back to the activity before the
        // references are dropped.
        viewUserProtocol.setOnClickListener(null);
        viewUserProtocol = null;
        viewConcealProtocol.setOnClickListener(null);
        viewConcealProtocol = null;
        viewPriceRule.setOnClickListener(null);
        viewPriceRule = null;
        viewCancelRule.setOnClickListener(null);
        viewCancelRule = null;
        viewLegal.setOnClickListener(null);
        viewLegal = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
