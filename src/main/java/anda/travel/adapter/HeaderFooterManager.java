package anda.travel.adapter;

import android.view.View;

/**
 * 头和尾管理接口
 */
interface HeaderFooterManager {
    /**
     * 添加头View
     */
    public void addHeaderView(View header);

    /**
     * 添加尾View
     */
    public void addFooterView(View footer);

    /**
     * 移除头View
     *
     * @return true if the header is removed, false otherwise
     */
    public boolean removeHeaderView(View header);

    /**
     * 移除尾View
     *
     * @return true if the footer is removed, false otherwise
     */
    public boolean removeFooterView(View footer);

    /**
     * 返回头总数
     */
    public int getHeaderCount();

    /**
     * 返回尾总数
     */
    public int getFooterCount();

    /**
     * 判断adapter index位置仍是是头
     */
    public boolean isHeaderPosition(int adapterPosition);

    /**
     * 判断adapter index位置仍是尾
     */
    public boolean isFooterPosition(int adapterPosition);
}
