/*
 * Extends the list adapter so its footer list ends with a load-more footer, created as a text
 * footer the first time the adapter is attached to a RecyclerView. That footer is kept as the last
 * entry of footerViews: setFooter swaps it or appends it, and addFooterView inserts other footers
 * just before it.
 */
package anda.travel.view.refreshview;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.ItemTypeResolver;
import anda.travel.view.refreshview.internal.LoadMoreFooter;
import anda.travel.view.refreshview.internal.LoadMoreFooterHolder;
import anda.travel.view.refreshview.internal.TextLoadMoreFooter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * @描述：RecyclerView 适配器封装，底部带加载更多
 */
public abstract class BaseRecyclerAdapter<DATA> extends BaseListAdapter<DATA> implements LoadMoreFooterHolder {

    private LoadMoreFooter loadingFooter;

    public BaseRecyclerAdapter(Context context, List<DATA> list, int layoutId) {
        super(context, list, layoutId);
    }

    public BaseRecyclerAdapter(Context context, List<DATA> list, ItemTypeResolver<DATA> itemTypeResolver) {
        super(context, list, itemTypeResolver);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);

        // Attaching again does not add a second footer, and no default is made if setFooter ran
        // before attach.
        if (loadingFooter == null) {
            loadingFooter = new TextLoadMoreFooter(getContext());
            // Calls the parent's method directly: this class's override, with loadingFooter
            // already set, would insert one slot before the end instead of appending.
            super.addFooterView(loadingFooter.getView());
            loadingFooter.showNormal();
        }
    }

    @Override
    public void setFooter(LoadMoreFooter footer) {
        if (loadingFooter != null) {
            // 替换最后一个底部视图（原加载更多底部）
            footerViews.remove(footerViews.size() - 1);
            footerViews.add(footer.getView());
            loadingFooter = footer;
            notifyItemChanged(getItemCount() - 1);
        } else {
            loadingFooter = footer;
            footerViews.add(footer.getView());
            notifyItemInserted(getItemCount() - 1);
        }

        loadingFooter.showNormal();
    }

    @Override
    public void addFooterView(View view) {
        // Example: footerViews [A, loading] gets B at index 1, giving [A, B, loading], and
        // position getItemCount() - 2 is the slot just before the load-more row.
        footerViews.add(loadingFooter != null ? footerViews.size() - 1 : footerViews.size(), view);
        notifyItemInserted(loadingFooter != null ? getItemCount() - 2 : getItemCount() - 1);
    }

    @Override
    public LoadMoreFooter getFooter() {
        return loadingFooter;
    }

}
