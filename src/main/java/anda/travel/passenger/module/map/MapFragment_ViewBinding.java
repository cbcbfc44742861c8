/*
 * Binds eight MapFragment view fields from a root view and nulls them all on unbind. These are the
 * nail image, the two nail rows, the nail text, the map view, the minute text and row, and a
 * loading indicator. Nothing else is wired: no listeners and no map lifecycle calls.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    protected T target;

    public MapFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required. A layout that lacks one of these ids, or holds a view of
        // another class there, makes the constructor throw and name the field.
        target.mIvMapNail = Utils.findRequiredViewAsType(source, R.id.iv_map_nail, "field 'mIvMapNail'", ImageView.class);
        target.ll_map_nail_top = Utils.findRequiredViewAsType(source, R.id.ll_map_nail_top, "field 'll_map_nail_top'", LinearLayout.class);
        target.mLlMapNail = Utils.findRequiredViewAsType(source, R.id.ll_map_nail, "field 'mLlMapNail'", LinearLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mTvMapNail = Utils.findRequiredViewAsType(source, R.id.tv_map_nail, "field 'mTvMapNail'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.aiLoading = Utils.findRequiredViewAsType(source, R.id.ai_loading, "field 'aiLoading'", AVLoadingIndicatorView.class);
        target.ll_show_minute = Utils.findRequiredViewAsType(source, R.id.ll_show_minute, "field 'll_show_minute'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, fragment code that reads any of these fields gets null, so it must not touch
        // the views once unbound.
        target.mIvMapNail = null;
        target.ll_map_nail_top = null;
        target.mLlMapNail = null;
        target.mMapView = null;
        target.mTvMapNail = null;
        target.tvMinute = null;
        target.aiLoading = null;
        target.ll_show_minute = null;

        this.target = null;
    }
}
