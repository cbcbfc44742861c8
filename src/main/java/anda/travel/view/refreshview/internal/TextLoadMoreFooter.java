/*
 * Implements the load-more footer as one TextView whose text and visibility show the loading
 * state. The view is created in the constructor, but its size, gravity and text size are applied
 * only once it is attached to a window. Each show method makes the view visible and sets its own
 * text. hide clears the text and removes the view from layout.
 */
package anda.travel.view.refreshview.internal;

import anda.travel.utils.ScreenUtils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * @描述：底部组件 "加载更多" 文字显示
 */
public class TextLoadMoreFooter implements LoadMoreFooter {

    private TextView textView;

    public TextLoadMoreFooter(final Context context) {
        textView = new TextView(context);

        // Sizing waits for attach, when the parent has given the view layout params that can be
        // edited.
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // A fixed 48dp row height, converted to pixels for this context's screen.
                layoutParams.height = ScreenUtils.dp2px(context, 48.0F);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        });
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void showNormal() {
        textView.setVisibility(View.VISIBLE);
        textView.setText("上拉加载更多");
    }

    @Override
    public void showLoading() {
        textView.setVisibility(View.VISIBLE);
        textView.setText("加载中...");
    }

    @Override
    public void showComplete() {
        textView.setVisibility(View.VISIBLE);
        textView.setText("加载完成");
    }

    @Override
    public void showNoMore() {
        textView.setVisibility(View.VISIBLE);
        textView.setText("没有更多了");
    }

    @Override
    public void hide() {
        // GONE, rather than INVISIBLE, means the footer row takes no space; any show method makes
        // it visible again.
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

}
