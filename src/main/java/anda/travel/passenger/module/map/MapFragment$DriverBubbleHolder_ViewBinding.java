/*
 * Binds a DriverBubbleHolder's bubble info text, money text and money row by id from a given root
 * view, and nulls those fields on unbind. No listeners are attached, so unbind only clears
 * references.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MapFragment$DriverBubbleHolder_ViewBinding<T extends MapFragment.DriverBubbleHolder> implements Unbinder {
    protected T target;

    public MapFragment$DriverBubbleHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or its view is not of the class
        // given.
        target.mTvBubbleInfo = Utils.findRequiredViewAsType(source, R.id.tv_bubble_info, "field 'mTvBubbleInfo'", TextView.class);
        target.mTvBubbleMoney = Utils.findRequiredViewAsType(source, R.id.tv_bubble_money, "field 'mTvBubbleMoney'", TextView.class);
        target.llBubbleMoney = Utils.findRequiredViewAsType(source, R.id.ll_bubble_money, "field 'llBubbleMoney'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Repeat calls throw; target is set to null only after the three fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBubbleInfo = null;
        target.mTvBubbleMoney = null;
        target.llBubbleMoney = null;

        this.target = null;
    }
}
