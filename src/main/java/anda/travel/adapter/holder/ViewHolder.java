/*
 * Holds one RecyclerView item view and caches its child views by id, so each id is searched with
 * findViewById only until it is first found. Every setter looks its view up through getView, uses
 * it as the widget type the property needs, and returns this for chaining. No setter checks the
 * lookup result, so a missing id or a view of another widget type makes the setter throw.
 */
package anda.travel.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import anda.travel.adapter.ViewSetter;

public class ViewHolder extends RecyclerView.ViewHolder implements ViewSetter<ViewHolder> {
    /** ViewHolder视图缓存 **/
    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 创建ViewHolder
     */
    public static ViewHolder create(View itemView) {
        // Static factory with the same effect as the constructor.
        return new ViewHolder(itemView);
    }

    /**
     * 根据视图id获取视图
     * @param viewId 视图id
     */
    public <T extends View> T getView(int viewId) {
        // The cast to T is unchecked. A mismatch shows up as a ClassCastException where the result
        // is assigned to a concrete type, such as a TextView variable for an ImageView id. Returns
        // null when the id is not inside the item view.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null)
                views.put(viewId, view);
        }

        return (T) view;
    }

    /**
     * 设置文本
     * @param viewId 视图id
     * @param text 包含设置到TextView的文本
     */
    @Override
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置文本
     * @param viewId 视图id
     * @param resId 包含设置到TextView的文本资源id
     */
    @Override
    public ViewHolder setTextRes(int viewId, int resId) {
        TextView tv = getView(viewId);
        // resId is a string resource id, which the TextView resolves itself.
        tv.setText(resId);
        return this;
    }

    @Override
    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView tv = getView(viewId);
        // The resource is resolved to a color value using the item view's context before it is
        // set.
        tv.setTextColor(ContextCompat.getColor(itemView.getContext(), textColorRes));
        return this;
    }

    @Override
    public ViewHolder setTextColor(int viewId, ColorStateList textColor) {
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
        return this;
    }

    @Override
    public ViewHolder setMovementMethod(int viewId, MovementMethod movementMethod) {
        TextView tv = getView(viewId);
        tv.setMovementMethod(movementMethod);
        return this;
    }

    /**
     * 设置ImageView的图片-资源id
     */
    @Override
    public ViewHolder setImageRes(int viewId, int resId) {
        ImageView imv = getView(viewId);
        imv.setImageResource(resId);
        return this;
    }

    /**
     * 设置ImageView的图入Drawable
     */
    @Override
    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imv = getView(viewId);
        imv.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置ImageView的图片Bitmap
     */
    @Override
    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imv = getView(viewId);
        imv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置ImageView的图片-Uri
     */
    @Override
    public ViewHolder setImageUri(int viewId, Uri imageUri) {
        ImageView imv = getView(viewId);
        imv.setImageURI(imageUri);
        return this;
    }

    /**
     * 设置ImageView的图片显示欧效果
     */
    @Override
    public ViewHolder setScaleType(int viewId, ImageView.ScaleType type) {
        ImageView imv = getView(viewId);
        imv.setScaleType(type);
        return this;
    }

    /**
     * 设置背景色-使用color值
     */
    @Override
    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景色-使用颜色资源
     */
    @Override
    public ViewHolder setBackgroundRes(int viewId, int colorRes) {
        View view = getView(viewId);
        view.setBackgroundResource(colorRes);
        return this;
    }

    /**
     * 设置颜色过滤效果
     */
    @Override
    public ViewHolder setImageColorFilter(int viewId, ColorFilter colorFilter) {
        ImageView imv = getView(viewId);
        imv.setColorFilter(colorFilter);
        return this;
    }

    /**
     * 设置颜色过滤效果
     */
    @Override
    public ViewHolder setImageColorRes(int viewId, int colorRes) {
        ImageView imv = getView(viewId);
        // The color resource is resolved to a color value and applied through ImageView's int
        // color-filter overload.
        imv.setColorFilter(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    @Override
    public ViewHolder setAlpha(int viewId, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        View view = getView(viewId);
        ViewCompat.setAlpha(view, alpha);
        return this;
    }

    @Override
    public ViewHolder setVisibility(int viewId, int visibility) {
        // visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
        getView(viewId).setVisibility(visibility);
        return this;
    }

    @Override
    public ViewHolder setMax(int viewId, int max) {
        ProgressBar pb = getView(viewId);
        pb.setMax(max);
        return this;
    }

    @Override
    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar pb = getView(viewId);
        pb.setProgress(progress);
        return this;
    }

    @Override
    public ViewHolder setRating(int viewId, float rating) {
        RatingBar rb = getView(viewId);
        rb.setRating(rating);
        return this;
    }

    @Override
    public ViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    @Override
    public ViewHolder setTagWithKey(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    @Override
    public ViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    @Override
    public ViewHolder setAdapter(int viewId, Adapter adapter) {
        // AdapterView is used as a raw type, so any Adapter is accepted without a generic check.
        AdapterView v = getView(viewId);
        v.setAdapter(adapter);
        return this;
    }

    @Override
    public ViewHolder setRecyclerAdapter(int viewId, RecyclerView.Adapter adapter) {
        RecyclerView v = getView(viewId);
        v.setAdapter(adapter);
        return this;
    }

    @Override
    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view only needs to implement Checkable, such as a CheckBox.
        Checkable cv = getView(viewId);
        cv.setChecked(checked);
        return this;
    }

    @Override
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // The adapter calls this at each bind, replacing any listener set earlier on the same
        // view.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    @Override
    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    @Override
    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }

    /**
     * 设置文本颜色-使用color值
     */
    public ViewHolder setTextColor(int viewId, int color) {
        // Takes a color value, unlike setTextColorRes, which takes a resource id; this overload is
        // not part of ViewSetter.
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    /**
     * 设置ImageView的图片-资源id，同 setImageRes
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        // Alias of setImageRes that sits outside the ViewSetter interface.
        return setImageRes(viewId, resId);
    }
}
