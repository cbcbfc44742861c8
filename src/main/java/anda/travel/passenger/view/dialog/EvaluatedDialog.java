/*
 * Displays a finished evaluation read-only: a star rating, up to four tag labels and an optional
 * text comment. The constructor binds the views and styles the dialog and its rating bar.
 * showEvaluation then fills them in. The cancel view is the only control, and it closes the
 * dialog.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.TagVO;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * 已评价
 *
 */

public class EvaluatedDialog extends BaseDialog {
    @BindView(R.id.rb_evaluated_stars)
    RatingBar mRbEvaluatedStars;
    @BindView(R.id.tv_evaluated_content)
    TextView mTvEvaluatedContent;
    @BindViews({R.id.tv_evaluated_item1, R.id.tv_evaluated_item2, R.id.tv_evaluated_item3, R.id.tv_evaluated_item4})
    List<TextView> mTvEvaluatedItems;

    public EvaluatedDialog(Context context) {
        super(context, R.layout.dialog_evaluated);
        ButterKnife.bind(this, contentView);

        initStyle(context);
    }

    public void showEvaluation(int star, List<TagVO> tagList, String content) {
        mRbEvaluatedStars.setRating(star);
        // Indicator mode makes the bar display-only, so the user cannot change the shown rating.
        mRbEvaluatedStars.setIsIndicator(true);
        // tagList must be non-null and hold at most four entries, one per bound TextView; a fifth
        // would index past mTvEvaluatedItems.
        for (int i = 0; i < tagList.size(); i++) {
            mTvEvaluatedItems.get(i).setText(tagList.get(i).getTagName());
            mTvEvaluatedItems.get(i).setSelected(true);
        }
        // Hides the unused slots after the filled ones: with two tags, items 2 and 3 become GONE
        // while 0 and 1 stay visible and selected.
        for (int i = 0; i < (4 - tagList.size()); i++) {
            mTvEvaluatedItems.get(tagList.size() + i).setVisibility(View.GONE);
        }
        // An empty or null comment leaves the content view as the layout defines it.
        if (!TextUtils.isEmpty(content)) {
            mTvEvaluatedContent.setText(content);
        }
    }

    private void initStyle(Context context) {
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);

        // The progress drawable must be a LayerDrawable with at least three layers; layers 1 and 2
        // get aid_minor and background layer 0 gets divide_line.
        LayerDrawable stars = (LayerDrawable) mRbEvaluatedStars.getProgressDrawable();
        tintDrawable(stars.getDrawable(2), ContextCompat.getColor(mRbEvaluatedStars.getContext(), R.color.aid_minor));
        tintDrawable(stars.getDrawable(1), ContextCompat.getColor(mRbEvaluatedStars.getContext(), R.color.aid_minor));
        tintDrawable(stars.getDrawable(0), ContextCompat.getColor(mRbEvaluatedStars.getContext(), R.color.divide_line));

    }
    private void tintDrawable(Drawable drawable, @ColorInt int color) {
        // Below API 21 a SRC_IN color filter is used, which replaces the drawable's colors with
        // the given color while keeping its alpha.
        if (Build.VERSION.SDK_INT >= 21) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
    @OnClick(R.id.tv_evaluated_cancel)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_evaluated_cancel:
                dismissDialog();
                break;

        }
    }
}
