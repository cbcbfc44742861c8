/*
 * Wraps a list of data items in a RecyclerView adapter that puts a run of header views before them
 * and a run of footer views after them, so adapter positions run headers, then data, then footers.
 * Header and footer rows get negative view types derived from their index and are built directly
 * from the stored views. Data rows get a type from an ItemTypeResolver and are created and bound
 * by the subclass through createHolder and bindData. Click, long-click and touch listeners are
 * registered per data type, either for the whole item or for a child view id, and attached to data
 * rows at each bind. When attached to a grid or staggered RecyclerView, header and footer rows
 * take the full row width.
 */
package anda.travel.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import anda.travel.adapter.holder.ViewHolder;
import anda.travel.adapter.ItemClickListener;
import anda.travel.adapter.ItemLongClickListener;
import anda.travel.adapter.ItemTouchListener;
import anda.travel.adapter.ItemTypeProvider;
import anda.travel.adapter.ItemTypeResolver;

/**
 * 头和视图类型Adapter
 *
 * @param <DATA>
 */
public abstract class HeaderFooterAdapter<DATA> extends RecyclerView.Adapter<ViewHolder> implements HeaderFooterManager, LayoutManagerProvider {
    /** 默认数据类型 **/
    private static final int DEFAULT_TYPE = 0;
    /** Header 类型起始值 **/
    private static final int HEADER_TYPE_BASE = -(1 << 8);
    /** Footer 类型起始值 **/
    private static final int FOOTER_TYPE_BASE = -(1 << 9);
    /** context 引用 **/
    protected Context context;
    /** 数据 **/
    protected List<DATA> data;
    /** 数据类型提供者 **/
    protected ItemTypeResolver<DATA> typeResolver;
    /** 绑定此adapter的recyclerView，在这里可以修改header和footer在recyclerView上的layoutParams **/
    private RecyclerView recyclerView;
    /** 子view点击监听 **/
    private SparseArray<SparseArray<ItemClickListener<DATA>>> itemChildClickListeners = new SparseArray<>();
    /** 子View长按监听 **/
    private SparseArray<SparseArray<ItemLongClickListener<DATA>>> itemChildLongClickListeners = new SparseArray<>();
    /** 子View触摸监听 **/
    private SparseArray<SparseArray<ItemTouchListener<DATA>>> itemChildTouchListeners = new SparseArray<>();
    /** item 点击监听 **/
    private SparseArray<ItemClickListener<DATA>> itemClickListeners = new SparseArray<>();
    /** item 长按监听 **/
    private SparseArray<ItemLongClickListener<DATA>> itemLongClickListeners = new SparseArray<>();
    /** item 触摸监听 **/
    private SparseArray<ItemTouchListener<DATA>> itemTouchListeners = new SparseArray<>();
    /** 头布局视图 **/
    protected List<View> headerViews = new ArrayList<>();
    /** 底部布局视图 **/
    protected List<View> footerViews = new ArrayList<>();

    /**
     * The list is copied, so later changes to the caller's list are not seen, and a null list
     * becomes an empty one. The resolver built here answers the two-argument getItemType with
     * DEFAULT_TYPE. That is the form getItemViewType calls, so every data row gets type 0 and uses
     * the listeners registered without a type.
     */
    public HeaderFooterAdapter(Context context, List<DATA> data, final int viewType) {
        this.context = context;
        this.data = data == null ? new ArrayList<DATA>() : new ArrayList<>(data);
        typeResolver = new ItemTypeProvider<DATA>() {
            @Override
            public int getItemType(int position) {
                return viewType;
            }

            @Override
            public int getItemType(int position, DATA data) {
                return DEFAULT_TYPE;
            }
        };
    }

    /**
     * A null resolver falls back to createTypeResolver(). With its default of null,
     * getItemViewType gives every data row DEFAULT_TYPE. Any resolver must return types of zero or
     * above, because onCreateViewHolder treats negative types as headers or footers and
     * onBindViewHolder skips them.
     */
    public HeaderFooterAdapter(Context context, List<DATA> data, ItemTypeResolver<DATA> typeResolver) {
        this.context = context;
        this.data = data == null ? new ArrayList<DATA>() : new ArrayList<>(data);
        this.typeResolver = typeResolver == null ? createTypeResolver() : typeResolver;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the adapter's own copy, not the constructor argument. Counts and positions are read
     * from it live, so changing it needs the matching notify call.
     */
    public List<DATA> getData() {
        return data;
    }

    /**
     * 添加item内部子view点击监听
     *
     * @param dataType 数据类型
     * @param viewId   子view id
     * @param listener 点击监听
     */
    public void setChildClickListener(final int dataType, int viewId, final ItemClickListener<DATA> listener) {
        // Child click listeners are kept as data type, then view id, then listener. A null
        // listener removes the entry and drops the type's inner map once it is empty; a null
        // listener for a type with no map does nothing. Changes reach a holder only at its next
        // bind, because listeners are attached in onBindViewHolder.
        SparseArray<ItemClickListener<DATA>> itemClickListeners = itemChildClickListeners.get(dataType);
        if (itemClickListeners == null && listener != null) {
            itemClickListeners = new SparseArray<>();
            itemChildClickListeners.put(dataType, itemClickListeners);
        } else if (itemClickListeners == null && listener == null) {
            return;
        }

        if (listener == null) {
            itemClickListeners.remove(viewId);
            if (itemClickListeners.size() == 0) {
                itemChildClickListeners.remove(dataType);
            }
        } else {
            itemClickListeners.put(viewId, listener);
        }
    }

    /**
     * 设置子view的item点击监听
     *
     * @param viewId   子view id
     * @param listener 点击监听
     */
    public void setChildClickListener(int viewId, final ItemClickListener<DATA> listener) {
        // Registers under DEFAULT_TYPE, the type every data row has when no resolver is given.
        setChildClickListener(DEFAULT_TYPE, viewId, listener);
    }

    /**
     * 设置子view的视图长按监听
     *
     * @param dataType 数据类型
     * @param viewId   子view id
     * @param listener 长按监听
     */
    public void setChildLongClickListener(final int dataType, int viewId, final ItemLongClickListener<DATA> listener) {
        // Same add and remove rules as setChildClickListener, applied to the long-click map.
        SparseArray<ItemLongClickListener<DATA>> itemLongClickListeners = itemChildLongClickListeners.get(dataType);
        if (itemLongClickListeners == null && listener != null) {
            itemLongClickListeners = new SparseArray<>();
            itemChildLongClickListeners.put(dataType, itemLongClickListeners);
        } else if (itemLongClickListeners == null && listener == null) {
            return;
        }

        if (listener == null) {
            itemLongClickListeners.remove(viewId);
            if (itemLongClickListeners.size() == 0) {
                itemChildLongClickListeners.remove(dataType);
            }
        } else {
            itemLongClickListeners.put(viewId, listener);
        }
    }

    /**
     * 设置子view的视图长按监听
     *
     * @param viewId   子view id
     * @param listener 长按监听
     */
    public void setChildLongClickListener(int viewId, final ItemLongClickListener<DATA> listener) {
        setChildLongClickListener(DEFAULT_TYPE, viewId, listener);
    }

    /**
     * 设置子view的视图触摸监听
     *
     * @param dataType 数据类型
     * @param viewId   子view id
     * @param listener 触摸监听
     */
    public void setChildTouchListener(final int dataType, int viewId, final ItemTouchListener<DATA> listener) {
        // Same add and remove rules again, applied to the touch map.
        SparseArray<ItemTouchListener<DATA>> itemTouchListeners = itemChildTouchListeners.get(dataType);
        if (itemTouchListeners == null && listener != null) {
            itemTouchListeners = new SparseArray<>();
            itemChildTouchListeners.put(dataType, itemTouchListeners);
        } else if (itemTouchListeners == null && listener == null) {
            return;
        }

        if (listener == null) {
            itemTouchListeners.remove(viewId);
            if (itemTouchListeners.size() == 0) {
                itemChildTouchListeners.remove(dataType);
            }
        } else {
            itemTouchListeners.put(viewId, listener);
        }
    }

    /**
     * 设置子view的视图触摸监听
     *
     * @param viewId   子view id
     * @param listener 触摸监听
     */
    public void setChildTouchListener(int viewId, final ItemTouchListener<DATA> listener) {
        setChildTouchListener(DEFAULT_TYPE, viewId, listener);
    }

    /**
     * 设置item点击监听
     *
     * @param listener 点击监听
     */
    public void setItemClickListener(ItemClickListener<DATA> listener) {
        setItemClickListener(DEFAULT_TYPE, listener);
    }

    /**
     * 设置item多类型项的点击监听
     *
     * @param type     item类型
     * @param listener 点击监听
     */
    public void setItemClickListener(int type, ItemClickListener<DATA> listener) {
        // One listener per item type. A null listener removes it, and a new listener for the same
        // type replaces the old one.
        if (listener == null)
            itemClickListeners.remove(type);
        else
            itemClickListeners.put(type, listener);
    }

    /**
     * 设置item长按监听
     *
     * @param listener 监听
     */
    public void setItemLongClickListener(ItemLongClickListener<DATA> listener) {
        setItemLongClickListener(DEFAULT_TYPE, listener);
    }

    /**
     * 设置item多类型项的长按监听
     *
     * @param type     item类型
     * @param listener 长按监听
     */
    public void setItemLongClickListener(int type, ItemLongClickListener<DATA> listener) {
        if (listener == null)
            itemLongClickListeners.remove(type);
        else
            itemLongClickListeners.put(type, listener);
    }

    /**
     * 设置item触摸监听
     *
     * @param listener 监听
     */
    public void setItemTouchListener(ItemTouchListener<DATA> listener) {
        setItemTouchListener(DEFAULT_TYPE, listener);
    }

    /**
     * 设置item多类型项的触摸监听
     *
     * @param type     item类型
     * @param listener 触摸监听
     */
    public void setItemTouchListener(int type, ItemTouchListener<DATA> listener) {
        if (listener == null)
            itemTouchListeners.remove(type);
        else
            itemTouchListeners.put(type, listener);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (isHeaderPosition(position)) {
            // Header i gets HEADER_TYPE_BASE + i, so header 2 gives -256 + 2 = -254;
            // onCreateViewHolder reverses this to pick the view.
            type = position - 0 + HEADER_TYPE_BASE;
        } else if (isFooterPosition(position)) {
            // Footer j gets FOOTER_TYPE_BASE + j. With 2 headers, 5 data items and 1 footer,
            // position 7 gives 7 - 2 - 5 - 512 = -512.
            type = position - getHeaderCount() - getDataCount() + FOOTER_TYPE_BASE;
        } else {
            if (typeResolver != null) {
                // Converted to a data index, because the resolver and the data list know nothing
                // of headers.
                position = position - getHeaderCount();
                type = typeResolver.getItemType(position, data.get(position));
            } else {
                type = DEFAULT_TYPE;
            }
        }
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored before updateSpanSizeLookup, which reaches the layout manager through this field.
        // The lookup is installed only if the RecyclerView already has a GridLayoutManager at this
        // point.
        this.recyclerView = recyclerView;
        updateSpanSizeLookup();
    }

    @Override
    public int getItemCount() {
        // The order of the three counts matches the position order: headers, then data, then
        // footers.
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Negative types are headers or footers. Values from -256 upward are headers at index
        // viewType + 256. Lower values are footers at index viewType + 512, so -512 maps back to
        // footer 0.
        if (viewType < 0) {
            if (viewType >= HEADER_TYPE_BASE) {
                holder = new ViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE));
            } else {
                holder = new ViewHolder(footerViews.get(viewType + (-FOOTER_TYPE_BASE)));
            }
            // 头尾的类型随位置变化，不回收，避免复用到别的头尾视图
            holder.setIsRecyclable(false);
        } else {
            // Data rows are built by the subclass using the type the resolver returned.
            holder = createHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Only data rows are bound; header and footer views are shown as they were added.
        if (type >= 0) {
            // bindData and the listeners receive the data index, not the adapter position.
            position = position - getHeaderCount();
            DATA data = this.data.get(position);
            bindData(holder, type, position, data);
            // The lambdas capture the data object bound here. The position they report is read
            // again when the event fires, so it follows the holder if rows move without a rebind.
            bindChildClickListeners(holder, type, data);
            bindChildLongClickListeners(holder, type, data);
            bindChildTouchListeners(holder, type, data);
            bindItemClickListener(holder, type, data);
            bindItemLongClickListener(holder, type, data);
            bindItemTouchListener(holder, type, data);
        }
    }

    /**
     * 绑定子View点击监听事件
     *
     * @param holder   ViewHolder
     * @param dataType 数据项类型
     */
    private void bindChildClickListeners(final ViewHolder holder, int dataType, final DATA data) {
        // Every registered view id must exist in this type's layout, because
        // ViewHolder.setOnClickListener calls methods on the view it looks up.
        SparseArray<ItemClickListener<DATA>> listeners = itemChildClickListeners.get(dataType);
        if (listeners == null) return;

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            final ItemClickListener<DATA> listener = listeners.valueAt(i);
            // keyAt(i) is the child view id the listener was registered under.
            holder.setOnClickListener(listeners.keyAt(i), (v) -> invokeChildClick(listener, holder, data, v));
        }
    }

    /**
     * 回调子View点击
     */
    private void invokeChildClick(ItemClickListener<DATA> listener, ViewHolder vh, DATA data, View src) {
        // The position is the holder's data index at the moment of the click, from
        // getDataPosition.
        listener.onClick(getDataPosition(vh), src, data);
    }

    /**
     * 回调子View长按
     */
    private boolean invokeChildLongClick(ItemLongClickListener<DATA> listener, ViewHolder vh, DATA data, View src) {
        return listener.onLongClick(getDataPosition(vh), src, data);
    }

    private void bindChildLongClickListeners(final ViewHolder holder, int dataType, final DATA data) {
        SparseArray<ItemLongClickListener<DATA>> listeners = itemChildLongClickListeners.get(dataType);
        if (listeners == null) return;

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            final ItemLongClickListener<DATA> listener = listeners.valueAt(i);
            // The listener's boolean result is returned to the view, so returning true consumes
            // the long click.
            holder.setOnLongClickListener(listeners.keyAt(i), (src) -> invokeChildLongClick(listener, holder, data, src));
        }
    }

    /**
     * 回调子View触摸监听
     */
    private boolean invokeChildTouch(ItemTouchListener<DATA> listener, ViewHolder vh, DATA data, View src, MotionEvent event) {
        return listener.onTouch(getDataPosition(vh), src, data, event);
    }

    private void bindChildTouchListeners(final ViewHolder holder, int dataType, final DATA data) {
        SparseArray<ItemTouchListener<DATA>> listeners = itemChildTouchListeners.get(dataType);
        if (listeners == null) return;

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            final ItemTouchListener<DATA> listener = listeners.valueAt(i);
            // The listener's result is passed back to the view; returning true consumes the touch
            // event.
            holder.setOnTouchListener(listeners.keyAt(i), (src, event) -> invokeChildTouch(listener, holder, data, src, event));
        }
    }

    /**
     * 绑定itemClick监听
     */
    private void bindItemClickListener(final ViewHolder holder, int dataType, final DATA data) {
        // A listener is set only when one is registered for this data type.
        ItemClickListener<DATA> listener = itemClickListeners.get(dataType);
        if (listener != null)
            holder.itemView.setOnClickListener((v -> invokeItemClick(listener, holder, data, v)));
    }

    /**
     * 回调item点击事件
     */
    private void invokeItemClick(ItemClickListener<DATA> listener, ViewHolder vh, DATA data, View src) {
        // Reports the item view itself as the source view.
        listener.onClick(getDataPosition(vh), vh.itemView, data);
    }

    private void bindItemLongClickListener(final ViewHolder holder, int dataType, final DATA data) {
        ItemLongClickListener<DATA> listener = itemLongClickListeners.get(dataType);
        if (listener != null)
            holder.itemView.setOnLongClickListener((src -> invokeItemLongClick(listener, holder, data, src)));
    }

    /**
     * 回调item长按事件
     */
    private boolean invokeItemLongClick(ItemLongClickListener<DATA> listener, ViewHolder vh, DATA data, View src) {
        return listener.onLongClick(getDataPosition(vh), vh.itemView, data);
    }

    private void bindItemTouchListener(ViewHolder holder, int dataType, final DATA data) {
        ItemTouchListener<DATA> listener = itemTouchListeners.get(dataType);
        if (listener != null)
            holder.itemView.setOnTouchListener((src, event) -> invokeItemTouch(listener, holder, data, src, event));
    }

    /**
     * 回调item触摸事件
     */
    private boolean invokeItemTouch(ItemTouchListener<DATA> listener, ViewHolder vh, DATA data, View src, MotionEvent event) {
        return listener.onTouch(getDataPosition(vh), vh.itemView, data, event);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing the reference makes isAttachedToRecyclerView false and getLayoutManager return
        // null.
        this.recyclerView = null;
    }

    /**
     * 把头尾位置的View设置为整列显示
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder viewHolder) {
        // Staggered grids have no span lookup, so header and footer rows are marked full span on
        // their layout params each time they are attached to the window.
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeaderPosition(viewHolder.getLayoutPosition()) || isFooterPosition(viewHolder.getLayoutPosition()))) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public boolean isAttachedToRecyclerView() {
        // Needs both the RecyclerView and its layout manager, because updateSpanSizeLookup works
        // on the layout manager.
        return recyclerView != null && recyclerView.getLayoutManager() != null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return isAttachedToRecyclerView() ? recyclerView.getLayoutManager() : null;
    }

    @Override
    public void addHeaderView(View view) {
        // The new header goes after the existing ones, so its adapter position is the new header
        // count minus one. Every data row and footer row shifts down by one.
        headerViews.add(view);
        updateSpanSizeLookup();
        notifyItemInserted(getHeaderCount() - 1);
    }

    @Override
    public void addFooterView(View view) {
        // The new footer is the last row, at getItemCount() - 1 after the add.
        footerViews.add(view);
        updateSpanSizeLookup();
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public boolean removeHeaderView(View view) {
        if (headerViews != null) {
            int index = -1;
            int size = headerViews.size();
            // Views are matched by identity. There is no break, so if the same view was added
            // twice the last index is used. For headers, the list index equals the adapter
            // position.
            for (int i = 0; i < size; i++) {
                if (headerViews.get(i) == view) {
                    index = i;
                }
            }

            if (index != -1) {
                headerViews.remove(index);
                notifyItemRemoved(index);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean removeFooterView(View view) {
        if (footerViews != null) {
            int index = -1;
            int size = footerViews.size();
            for (int i = 0; i < size; i++) {
                if (footerViews.get(i) == view) {
                    // Converted to an adapter position: with 2 headers and 5 data items, footer 0
                    // is at position 7.
                    index = i + getHeaderCount() + getDataCount();
                    break;
                }
            }

            if (index != -1) {
                footerViews.remove(view);
                notifyItemRemoved(index);
                return true;
            }
            return false;
        }
        return false;
    }

    private int getDataPosition(ViewHolder viewHolder) {
        // The adapter position minus the header count. When the holder has no position,
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1), and the result is negative,
        // for example -3 with two headers.
        return viewHolder.getAdapterPosition() - getHeaderCount();
    }

    @Override
    public int getHeaderCount() {
        // A null list counts as zero.
        return headerViews == null ? 0 : headerViews.size();
    }

    @Override
    public int getFooterCount() {
        return footerViews == null ? 0 : footerViews.size();
    }

    @Override
    public boolean isHeaderPosition(int adapterPosition) {
        // Positions 0 through header count - 1 are headers.
        return headerViews != null && adapterPosition < headerViews.size();
    }

    @Override
    public boolean isFooterPosition(int adapterPosition) {
        // The last footer-count positions are footers. With no footers this holds only for
        // positions at or past getItemCount(), so no valid position matches.
        return footerViews != null && adapterPosition >= getItemCount() - footerViews.size();
    }

    /**
     * 获取数据总长度
     */
    private int getDataCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 更新GridLayoutManager的SpanSizeLookup
     */
    protected void updateSpanSizeLookup() {
        // Each call wraps the current lookup and keeps it as the delegate for data rows. Header
        // and footer rows take the full span count. For example, with 3 spans, 1 header and 4 data
        // items, position 0 spans 3 and positions 1 to 4 ask the previous lookup. Counts are read
        // live, so later adds and removes are reflected.
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderPosition(position) || isFooterPosition(position)
                            ? gridLayoutManager.getSpanCount() : spanLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    /**
     * 创建数据项的ViewHolder
     */
    protected abstract ViewHolder createHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据项
     */
    protected abstract void bindData(ViewHolder holder, int type, int position, DATA data);

    /**
     * 创建ItemType提供者
     */
    protected ItemTypeResolver<DATA> createTypeResolver() {
        // The default hook returns null, which leaves every data row at DEFAULT_TYPE. An
        // override's types must stay at zero or above.
        return null;
    }
}
