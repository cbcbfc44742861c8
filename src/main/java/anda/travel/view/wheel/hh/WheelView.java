/*
 * Shows an adapter's item texts in a non-wrapping NumberPicker whose value is the current item
 * index. It reports changes to the registered listeners for user scrolls, setCurrentItem and a new
 * adapter. Code-driven changes compare the value before and after, because NumberPicker's own
 * listener fires only for user changes.
 */
package anda.travel.view.wheel.hh;

import anda.travel.view.wheel.adapter.ArrayWheelAdapter;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：以 NumberPicker 滚动显示数据源的各项
 * 当前项变化（手势滚动、setCurrentItem、更换数据源）时通知监听
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        // 不弹出输入框编辑
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Set again after every range change, because NumberPicker may recompute wrapping when its
        // range changes.
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifyChangingListeners(oldVal, newVal));
    }

    /**
     * 设置数据源，当前项超出新数据时移到最后一项
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        int oldValue = getValue();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // 无数据时显示一个空项
        String[] values = new String[Math.max(count, 1)];
        // With no items the array still has one slot, so a maximum of 0 is valid; this blank entry
        // is overwritten when items exist.
        values[0] = "";
        for (int i = 0; i < count; i++) {
            values[i] = adapter.getItemText(i).toString();
        }
        // Cleared first so the new range is never checked against the previous, possibly shorter,
        // display array.
        setDisplayedValues(null);
        setMinValue(0);
        // This clamps the current value: item 7 with a new 5-item adapter becomes 4, which is then
        // reported as a change.
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
        if (getValue() != oldValue) {
            notifyChangingListeners(oldValue, getValue());
        }
    }

    public void setCurrentItem(int index) {
        int oldValue = getValue();
        // With wrapping off, setValue clamps: 10 on a 5-item wheel gives 4, and -2 gives 0.
        setValue(index);
        if (getValue() != oldValue) {
            notifyChangingListeners(oldValue, getValue());
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Listeners run in registration order on the calling thread; one added twice is called
        // twice.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
