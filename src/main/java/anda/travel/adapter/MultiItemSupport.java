/*
 * Pairs each view type with a layout; BaseListAdapter inflates getLayoutId's result.
 */
package anda.travel.adapter;

/**
 * 多类型item支持：类型与布局的对应
 */
public interface MultiItemSupport<DATA> {
    int getLayoutId(int viewType);

    int getItemViewType(int position, DATA data);
}
