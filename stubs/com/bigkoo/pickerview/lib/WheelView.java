// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a picker: the items lie on a wheel, the one in the middle is selected. A drag
 * turns the wheel by whole items; a tap on an item above or below the middle selects it.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private int current;
    private boolean cyclic;
    private int visibleCount = 5;
    private int itemPadding;
    private int textColorOut = Color.GRAY;
    private int textColorCenter = Color.BLACK;
    private float downY;
    private float offset;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<?> list) {
        items = new ArrayList<>();
        for (Object item : list) {
            items.add(String.valueOf(item));
        }
        current = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setVisibleItemsCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    public void setItemPadding(int px) {
        itemPadding = px;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() + 2 * itemPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec));
    }

    /**
     * Flat text in straight rows only, unlike the library's wheel, which draws its items on a
     * curved, iOS-like cylinder that shrinks and fades them toward the edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float height = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(textColorOut);
        canvas.drawLine(0, centerY - height / 2, getWidth(), centerY - height / 2, paint);
        canvas.drawLine(0, centerY + height / 2, getWidth(), centerY + height / 2, paint);
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half && !items.isEmpty(); i++) {
            int index = current + i;
            if (cyclic) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * height + offset;
            paint.setColor(Math.abs(y - centerY) < height / 2 ? textColorCenter : textColorOut);
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            // Unlike the library's wheel, there is no fling or smooth settling: on release the
            // wheel jumps at once by the drag rounded to whole items. For example, a 100 px
            // downward drag with 34 px items gives round(100 / 34) = 3, so the selection moves
            // three items toward the start.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean tap = event.getAction() == MotionEvent.ACTION_UP && Math.abs(offset) < touchSlop;
                float moved = tap ? getHeight() / 2f - event.getY() : offset;
                offset = 0;
                select(current - Math.round(moved / itemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        if (items.isEmpty()) {
            return;
        }
        int target = cyclic ? ((index % items.size()) + items.size()) % items.size()
                : Math.max(0, Math.min(index, items.size() - 1));
        if (target != current) {
            current = target;
            if (listener != null) {
                listener.onItemSelected(current);
            }
        }
        invalidate();
    }
}
