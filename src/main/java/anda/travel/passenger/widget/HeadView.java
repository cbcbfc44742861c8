/*
 * Builds a title bar entirely in code from three styled attributes: a back glyph, a weighted title
 * that takes the leftover width, a right text and a right image. The attributes are read once in
 * the constructor. After that, only the right text and the right image can change, through
 * setRightImageVisibility and setRightTextColor. Both right views report through onRightClick to
 * one optional listener. The back view walks the context's wrapper chain to find the hosting
 * Activity and calls its onBackPressed.
 */
package anda.travel.passenger.widget;

import anda.travel.passenger.R;
import anda.travel.utils.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回（关闭所在的 Activity），中间标题，右侧文字（id tx_head_right）或图标。
 * 布局属性 hv_title、hv_right_text、hv_right_image；右侧文字和图标的点击都交给 OnRightClickListener。
 */
public class HeadView extends LinearLayout {

    public interface OnRightClickListener {
        void onRightClick();
    }

    private final TextView tvRight;
    private final ImageView imgRight;
    private OnRightClickListener onRightClickListener;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setBackgroundColor(ContextCompat.getColor(context, R.color.head_view_background));

        // The TypedArray is read into locals and then recycled at once, as the platform requires
        // before it can be reused.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        String title = a.getString(R.styleable.HeadView_hv_title);
        String rightText = a.getString(R.styleable.HeadView_hv_right_text);
        Drawable rightImage = a.getDrawable(R.styleable.HeadView_hv_right_image);
        a.recycle();

        TextView tvBack = new TextView(context);
        tvBack.setId(R.id.tx_head_back);
        tvBack.setText("‹");
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        tvBack.setTextColor(ContextCompat.getColor(context, R.color.head_view_title));
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setOnClickListener(v -> {
            // getContext() may be a wrapper such as a ContextThemeWrapper, which is why the chain
            // is searched instead of cast directly. Nothing happens if no Activity is found.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        addView(tvBack, new LayoutParams(dp(56), dp(48)));

        TextView tvTitle = new TextView(context);
        tvTitle.setId(R.id.tx_head_title);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.head_view_title));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        // Width 0 with weight 1 lets the title fill the space between the fixed-width back view
        // and the right side.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvRight = new TextView(context);
        tvRight.setId(R.id.tx_head_right);
        tvRight.setText(rightText);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setTextColor(ContextCompat.getColor(context, R.color.head_view_right_text));
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setMinWidth(dp(56));
        tvRight.setPadding(dp(8), 0, dp(12), 0);
        // The right text starts hidden only when there is no text and an image was given. The
        // image view below also starts hidden, so in that case neither shows until
        // setRightImageVisibility(true) is called.
        tvRight.setVisibility(TextUtils.isEmpty(rightText) && rightImage != null ? GONE : VISIBLE);
        tvRight.setOnClickListener(v -> onRightClick());
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));

        imgRight = new ImageView(context);
        imgRight.setId(R.id.img_head_right);
        imgRight.setImageDrawable(rightImage);
        imgRight.setScaleType(ImageView.ScaleType.CENTER);
        // Starts hidden whatever the attributes say; only setRightImageVisibility shows it.
        imgRight.setVisibility(GONE);
        imgRight.setOnClickListener(v -> onRightClick());
        addView(imgRight, new LayoutParams(dp(56), dp(48)));
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.onRightClickListener = listener;
    }

    /**
     * 显示右侧图标时隐藏右侧文字
     */
    public void setRightImageVisibility(boolean visible) {
        imgRight.setVisibility(visible ? VISIBLE : GONE);
        // After this call only one of the two right views is visible, so they never both take
        // space.
        tvRight.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    private void onRightClick() {
        if (onRightClickListener != null) {
            onRightClickListener.onRightClick();
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity turns up. A context that is not a wrapper ends
        // the loop, and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Converts dp to pixels through ScreenUtils using this view's context.
     */
    private int dp(int value) {
        return ScreenUtils.dp2px(getContext(), value);
    }
}
