/*
 * Lets the image be dragged within its parent, while a tap without movement counts as a click.
 * onTouchEvent tracks the last raw touch point. Once the finger moves farther than the system
 * touch slop, the gesture becomes a drag, and each later move shifts the view by the delta,
 * clamped to the parent's bounds. A release without a drag goes through performClick, which calls
 * the listener.
 */
package anda.travel.passenger.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的按钮：拖动时跟随手指（不出父布局），没有拖动的点按是点击
 */
public class DragImageView extends AppCompatImageView {

    public interface OnDragViewClickListener {
        void onClick();
    }

    private OnDragViewClickListener listener;
    /**
     * Device touch slop in pixels: the distance a finger may wander before the gesture counts as a
     * drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(OnDragViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift its local coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                // Returning true claims the gesture, so the move and up events reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(dx, dy);
                    // The reference point moves to the current position, so the next move applies
                    // only the new delta. For example, with a slop of 24px, a finger going from
                    // x=100 to x=130 starts the drag and shifts the view by 30px.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onClick();
        }
        return true;
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        // Clamps x to the range 0 to (parent width − view width). For example, with a parent of
        // 1080, a view of 150, x at 1000 and dx of 20, x becomes 930.
        setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
        setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
    }
}
