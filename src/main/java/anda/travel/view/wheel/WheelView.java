/*
 * Shows a dialog with one scroll wheel per configured column, placed side by side by weight, and
 * reports the picked indices to a WheelListener. WheelData, built by its builder, fixes the column
 * count, title and weights; the constructor then sets up the dialog and the wheels. Each wheel's
 * change listener stores its new index in the shared selections array and notifies the listener.
 * Confirm hands that array over, while the cancel button and the space area both report onCancel.
 * updateItems and setItems replace a column's items after construction.
 */
package anda.travel.view.wheel;

import anda.travel.base.R;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;
import anda.travel.view.wheel.adapter.ArrayWheelAdapter;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends BaseDialog {

    private final WheelData config;

    /**
     * Holds the wheels in column order, so a column number is an index into this list.
     */
    private List<anda.travel.view.wheel.hh.WheelView> wheelViews;
    private final WheelListener listener;

    /**
     * Holds one index per column, all 0 until a wheel changes.
     */
    private int[] selections;

    /**
     * 实现 滚值 监听即实现 WheelListener
     */
    public interface WheelListener {
        void onSelected(int column, int item, WheelView wheelView);

        void onCancel();

        void onConfirm(int[] selections);
    }

    public interface WheelItemsUpdater {
        void setItems(int column, List<String> items, int initIndex);

        void updateItems(int column, List<String> items);
    }

    /**
     * Replaces the column's items and jumps to idx; column must be below the column count.
     */
    public void updateItems(int column, List<String> newItems, int idx) {
        anda.travel.view.wheel.hh.WheelView wheelView = wheelViews.get(column);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), newItems.toArray(new String[newItems.size()]));
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(idx);
    }

    public void setWheelEnabled(int column, boolean enabled) {
        anda.travel.view.wheel.hh.WheelView wheelView = wheelViews.get(column);
        wheelView.setEnabled(enabled);
    }

    /**
     * Clamps the current index before swapping the adapter. Example: current 5 with 3 new items
     * gives 5 >= 2, so it moves to 2; an empty list gives max(-1, 0) = 0.
     */
    public void setItems(int column, List<String> newItems) {
        anda.travel.view.wheel.hh.WheelView wheelView = wheelViews.get(column);
        if (wheelView.getCurrentItem() >= newItems.size() - 1) {
            wheelView.setCurrentItem(Math.max(newItems.size() - 1, 0));
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), newItems.toArray(new String[newItems.size()]));
        wheelView.setViewAdapter(adapter);
    }

    public WheelView(Context context, WheelData wheelData, WheelListener listener) {
        super(context, R.layout.dialog_selector);

        this.config = wheelData;
        this.listener = listener;
        this.selections = new int[wheelData.getColumnCount()];

        // initView runs before initWheels, which looks up the wheel container in the dialog
        // layout.
        initView();

        initWheels();

    }

    private void initView() {
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        // 高度为屏幕高度减去状态栏高度
        setHeight(ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()));

        setText(R.id.dialog_title, config.getTitle());
        setOnClickListener(R.id.dialog_cancel_button, this::onCancelClick);
        setOnClickListener(R.id.dialog_confirm_button, this::onConfirmClick);
        // A tap on the space area is handled like cancel: the dialog is dismissed and onCancel is
        // reported.
        setOnClickListener(R.id.space, this::onSpaceClick);
    }

    private void onCancelClick(BaseDialog dialog) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(BaseDialog dialog) {
        dialog.dismiss();
        if (listener != null) {
            // Passes the live selections array itself, so later wheel changes would show up in the
            // caller's reference.
            listener.onConfirm(selections);
        }
    }

    private void onSpaceClick(BaseDialog dialog) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void initWheels() {
        LinearLayout wheelRoot = (LinearLayout) findView(R.id.wheel_container);
        wheelViews = new ArrayList<>();
        for (int idx = 0; idx < config.getColumnCount(); idx++) {
            anda.travel.view.wheel.hh.WheelView wheelView = new anda.travel.view.wheel.hh.WheelView(getContext());
            // Width 0 with a weight lets the columns share the container width in proportion to
            // config.getWeights().
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, config.getWeights()[idx]);
            wheelView.setLayoutParams(params);
            wheelRoot.addView(wheelView);
            wheelViews.add(wheelView);

            // Copies the loop index into a final local so each lambda reports its own column.
            final int column = idx;
            wheelView.addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(column, wheel, oldValue, newValue));
        }
    }

    private void onWheelChanged(int column, anda.travel.view.wheel.hh.WheelView wheel, int oldValue, int newValue) {
        if (listener != null) {
            // The listener runs before the array is updated, so inside onSelected,
            // selections[column] still holds the previous index.
            listener.onSelected(column, newValue, this);
        }
        selections[column] = newValue;
    }


    public static class WheelData {
        private final int columnCount;
        private final String title;
        private int[] weights;

        private WheelData(int columnCount, String title, int[] weights) {
            this.columnCount = columnCount;
            this.title = title;
            this.weights = weights;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public String getTitle() {
            return title;
        }

        public int[] getWeights() {
            return weights;
        }


        public static class WheelDataBuilder {
            private int[] weights;
            private int columnCount;
            private String title;

            public WheelDataBuilder(int columnCount, String title) {
                this.columnCount = columnCount;
                this.title = title;
            }

            /**
             * Without setWeights, each column gets weight 1, so the columns share the width
             * evenly.
             */
            public WheelData build() {
                if (weights == null) {
                    weights = new int[columnCount];
                    for (int i = 0; i < weights.length; i++) {
                        weights[i] = 1;
                    }
                }
                return new WheelData(this.columnCount, this.title, this.weights);
            }

            /**
             * Throws an Error when the length differs from the column count. Example: 3 columns
             * with {1, 2}.
             */
            public WheelDataBuilder setWeights(int[] weights) {
                this.weights = weights;
                if (this.weights.length != columnCount) {
                    throw new Error("weights 长度必须是 columns");
                }
                return this;
            }
        }
    }
}
