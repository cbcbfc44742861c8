/*
 * List adapter on top of HeaderFooterAdapter. It inflates each item from one layout id, or from
 * the layout a MultiItemSupport maps the view type to. It then hands binding to the convert and
 * onBind hooks for subclasses. The mutators change the inherited data list and then refresh the
 * whole list.
 */
package anda.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import anda.travel.adapter.holder.ViewHolder;

/**
 * 列表Adapter：按布局id（或多类型支持）创建item，绑定交给 convert / onBind
 *
 * @param <DATA>
 */
public abstract class BaseListAdapter<DATA> extends HeaderFooterAdapter<DATA> {
    /** context 引用（同 context） **/
    protected Context mContext;
    /** 单类型item的布局id **/
    protected int layoutId;
    /** 多类型item支持 **/
    protected MultiItemSupport<DATA> multiItemSupport;

    /**
     * Single-type form: every item is inflated from layoutId, and multiItemSupport stays null.
     */
    public BaseListAdapter(Context context, List<DATA> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
        this.layoutId = layoutId;
    }

    /**
     * Multi-type form: createMultiItemSupport runs inside this constructor, before a subclass's
     * field initializers, so an override must not rely on its own instance fields. layoutId is not
     * set here, so createHolder needs that support to be non-null.
     */
    public BaseListAdapter(Context context, List<DATA> data, ItemTypeResolver<DATA> typeResolver) {
        super(context, data, typeResolver);
        this.mContext = context;
        this.multiItemSupport = createMultiItemSupport();
        if (this.typeResolver == null && multiItemSupport != null) {
            // The support's getItemViewType matches ItemTypeResolver's shape, so it becomes the
            // resolver only when none is already in place.
            this.typeResolver = multiItemSupport::getItemViewType;
        }
    }

    /**
     * 创建多类型item支持，单类型时返回null
     */
    protected MultiItemSupport<DATA> createMultiItemSupport() {
        return null;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        int layout = multiItemSupport != null ? multiItemSupport.getLayoutId(viewType) : layoutId;
        // attachToRoot false inflates with the parent's layout params but leaves adding the view
        // to the list.
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    protected void bindData(ViewHolder holder, int type, int position, DATA data) {
        // Both hooks run, convert first, so a subclass may override either one.
        convert(holder, type, position, data);
        onBind(holder, type, position, data);
    }

    /**
     * 绑定数据
     *
     * @param viewType item类型
     * @param position 数据位置
     */
    public void convert(ViewHolder holder, int viewType, int position, DATA data) {
    }

    /**
     * 绑定数据，同 convert
     */
    public void onBind(ViewHolder holder, int viewType, int position, DATA data) {
    }

    /**
     * 替换全部数据并刷新
     */
    public void setData(List<DATA> items) {
        // clear runs before addAll, so passing the adapter's own data list empties it; null items
        // also leave it empty.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 替换全部数据并刷新，同 setData
     */
    public void setAll(List<DATA> items) {
        setData(items);
    }

    /**
     * 追加数据并刷新
     */
    public void addAll(List<DATA> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 在指定位置插入数据并刷新
     */
    public void add(int index, DATA item) {
        // index must lie within 0..size, or List.add throws IndexOutOfBoundsException.
        data.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * For callers that change data in place: refresh and notifyDataChanged only call
     * notifyDataSetChanged.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(ItemClickListener<DATA> listener) {
        setItemClickListener(listener);
    }

    /**
     * 设置item内子view点击监听
     */
    public void setOnItemClickListener(int viewId, ItemClickListener<DATA> listener) {
        setChildClickListener(viewId, listener);
    }
}
