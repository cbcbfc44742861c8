/*
 * Callback for a tapped item, given its position, view and data.
 */
package anda.travel.adapter;

import android.view.View;

/**
 * item 点击监听
 */
public interface ItemClickListener<DATA> {
    void onClick(int position, View view, DATA data);
}
