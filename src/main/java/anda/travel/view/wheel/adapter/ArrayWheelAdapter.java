/*
 * Gives a wheel an array's item count and item texts; a null array counts as empty and a null item
 * shows as "".
 */
package anda.travel.view.wheel.adapter;

import android.content.Context;

/**
 * 滚轮的数组数据源
 *
 * @param <T> 元素类型，显示其 toString()
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        // An index outside 0..count-1 throws ArrayIndexOutOfBoundsException.
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
