/*
 * Declares fluent setters that each find a child view by id inside an item and change one property
 * on it. Each setter returns VH so calls can be chained. ViewHolder implements it with itself as
 * VH. The adapter uses its three listener setters to attach child listeners.
 */
package anda.travel.adapter;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

public interface ViewSetter<VH> {
    VH setText(int viewId, CharSequence text);

    VH setTextRes(int viewId, int resId);

    /**
     * colorRes is a color resource id, not a color value.
     */
    VH setTextColorRes(int viewId, int colorRes);

    VH setTextColor(int viewId, ColorStateList colorStateList);

    VH setMovementMethod(int viewId, MovementMethod movementMethod);

    VH setImageRes(int viewId, int resId);

    VH setImageDrawable(int viewId, Drawable drawable);

    VH setImageBitmap(int viewId, Bitmap bitmap);

    VH setImageUri(int viewId, Uri uri);

    VH setScaleType(int viewId, ImageView.ScaleType scaleType);

    VH setBackgroundColor(int viewId, int color);

    VH setBackgroundRes(int viewId, int resId);

    VH setImageColorFilter(int viewId, ColorFilter colorFilter);

    VH setImageColorRes(int viewId, int colorRes);

    /**
     * The annotation limits alpha to the range 0.0 through 1.0.
     */
    VH setAlpha(int viewId, @FloatRange(from = 0.0, to = 1.0) float alpha);

    VH setVisibility(int viewId, int visibility);

    VH setMax(int viewId, int max);

    VH setProgress(int viewId, int progress);

    VH setRating(int viewId, float rating);

    VH setTag(int viewId, Object tag);

    /**
     * key is the tag key given to View.setTag(int, Object), so one view can hold several tags.
     */
    VH setTagWithKey(int viewId, int key, Object tag);

    VH setEnabled(int viewId, boolean enabled);

    VH setAdapter(int viewId, Adapter adapter);

    VH setRecyclerAdapter(int viewId, RecyclerView.Adapter adapter);

    VH setChecked(int viewId, boolean checked);

    /**
     * Attaches the listener to the child view found by id, not to the item view.
     */
    VH setOnClickListener(int viewId, View.OnClickListener listener);

    VH setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    VH setOnTouchListener(int viewId, View.OnTouchListener listener);
}
