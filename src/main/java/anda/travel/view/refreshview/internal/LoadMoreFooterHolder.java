/*
 * Contract for a widget whose load-more footer can be replaced and read back.
 */
package anda.travel.view.refreshview.internal;

/**
 * 内部使用
 * 具有加载更多底部的控件
 */
public interface LoadMoreFooterHolder {

    void setFooter(LoadMoreFooter footer);

    LoadMoreFooter getFooter();
}
