package anda.travel.adapter;

import android.support.v7.widget.RecyclerView;

interface LayoutManagerProvider {
    /**
     * 判断这个adapter是不是绑定到RecyclerView
     *
     * @return true if the adapter is bound to the RecyclerView and the RecyclerView has an attached LayoutManager.
     */
    public boolean isAttachedToRecyclerView();

    /**
     * 未绑定到RecyclerView时返回null
     */
    public RecyclerView.LayoutManager getLayoutManager();
}
