/*
 * Long-press callback given an item's position, view and data, returning a boolean.
 */
package anda.travel.adapter;

import android.view.View;

/**
 * item 长按监听
 */
public interface ItemLongClickListener<DATA> {
    boolean onLongClick(int position, View view, DATA data);
}
