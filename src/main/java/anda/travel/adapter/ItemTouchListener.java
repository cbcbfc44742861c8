/*
 * Touch callback given an item's position, view, data and MotionEvent.
 */
package anda.travel.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * item 触摸监听
 */
public interface ItemTouchListener<DATA> {
    boolean onTouch(int position, View view, DATA data, MotionEvent event);
}
