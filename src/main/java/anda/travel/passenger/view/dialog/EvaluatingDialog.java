/*
 * Collects a new evaluation made of a star rating, tags chosen from those matching that rating,
 * and a free-text remark. A first rating bar inside mFlEvaluatingPre handles the initial rating.
 * Once its rating changes, the rounded value is copied to the main bar and that panel is swapped
 * for mRvEvaluating. Changes on the main bar report the rounded star to OnEvaluatingListener.
 * filterTagsByStar rebuilds the tag views for a star and clears selectedTags, which the tag views
 * then toggle. Confirm hands the star, tags and remark to the listener, and cancel closes the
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */

public class EvaluatingDialog extends BaseDialog {
    @BindView(R.id.rb_evaluating_stars)
    RatingBar mRbEvaluatingStars;
    @BindView(R.id.rb_evaluating_pre_stars)
    RatingBar mRbEvaluatingPreStars;
    @BindView(R.id.tagFlowLayout)
    FlowLayout tagFlowLayout;
    @BindView(R.id.et_evaluating)
    EditText mEtEvaluating;
    @BindView(R.id.rv_evaluating)
    RelativeLayout mRvEvaluating;
    @BindView(R.id.fl_evaluating_pre)
    FrameLayout mFlEvaluatingPre;

    /**
     * May be null, in which case star changes and confirm affect only the rating bars.
     */
    private final OnEvaluatingListener listener;

    /**
     * Replaced by reference in setInitialData, not copied.
     */
    private List<TagVO> tagList = new ArrayList<>();
    /**
     * Holds tag names in tap order. It is the same list handed to onEvaluated, so a later
     * filterTagsByStar also empties what the listener received.
     */
    List<String> selectedTags = new ArrayList<>();

    public EvaluatingDialog(Context context, OnEvaluatingListener listener) {
        super(context, R.layout.dialog_evaluating);
        ButterKnife.bind(this, contentView);

        this.listener = listener;
        initStyle(context);
        setRatingListeners();

    }

    /**
     * Both bars get the same star before the tags are filtered for it.
     */
    public void setInitialData(int star, List<TagVO> tagVOList) {
        mRbEvaluatingPreStars.setRating(star);
        mRbEvaluatingStars.setRating(star);
        tagList = tagVOList;
        filterTagsByStar(star);
    }

    public void filterTagsByStar(int star) {
        // A zero star is treated as one, so the one-star tags show while nothing is rated.
        if (star == 0) {
            star = 1;
        }

        // Views and selections are reset together so selectedTags never names a tag that is no
        // longer shown.
        tagFlowLayout.removeAllViews();
        selectedTags.clear();
        for (TagVO vo : tagList) {
            if (vo.getStar() == star) {
                // Each tag view gets its own click listener that captures its TextView and TagVO.
                View filterTag = LayoutInflater.from(getContext()).inflate(R.layout.item_evaluate_tag, null);
                TextView textView = (TextView) filterTag.findViewById(R.id.tv_evaluating_item);
                textView.setOnClickListener(view -> onTagClicked(textView, vo, view));
                textView.setText(vo.getTagName());
                tagFlowLayout.addView(filterTag);
            }
        }
    }

    private void onTagClicked(TextView textView, TagVO vo, View view) {
        // The new selected state decides whether the name is added or removed; removal drops only
        // the first equal name.
        textView.setSelected(!textView.isSelected());
        if (textView.isSelected()) {
            selectedTags.add(vo.getTagName());
        } else {
            selectedTags.remove(vo.getTagName());
        }
    }

    private void initStyle(Context context) {
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);

        // Both bars are tinted the same way, layers 1 and 2 with aid_minor and layer 0 with
        // divide_line; each progress drawable must be a LayerDrawable with three layers.
        LayerDrawable stars = (LayerDrawable) mRbEvaluatingStars.getProgressDrawable();
        tintDrawable(stars.getDrawable(2), ContextCompat.getColor(mRbEvaluatingStars.getContext(), R.color.aid_minor));
        tintDrawable(stars.getDrawable(1), ContextCompat.getColor(mRbEvaluatingStars.getContext(), R.color.aid_minor));
        tintDrawable(stars.getDrawable(0), ContextCompat.getColor(mRbEvaluatingStars.getContext(), R.color.divide_line));

        LayerDrawable starsPre = (LayerDrawable) mRbEvaluatingPreStars.getProgressDrawable();
        tintDrawable(starsPre.getDrawable(2), ContextCompat.getColor(mRbEvaluatingPreStars.getContext(), R.color.aid_minor));
        tintDrawable(starsPre.getDrawable(1), ContextCompat.getColor(mRbEvaluatingPreStars.getContext(), R.color.aid_minor));
        tintDrawable(starsPre.getDrawable(0), ContextCompat.getColor(mRbEvaluatingPreStars.getContext(), R.color.divide_line));

    }

    private void tintDrawable(Drawable drawable, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void setRatingListeners() {
        // Both handlers ignore fromUser, so a programmatic rating change that fires the listener
        // is handled exactly like a tap.
        mRbEvaluatingPreStars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onPreRatingChanged(ratingBar, rating, fromUser));
        mRbEvaluatingStars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onStarsRatingChanged(ratingBar, rating, fromUser));
    }

    private void onPreRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Adding 0.5 before truncating rounds to the nearest whole star: 3.5 becomes 4 and 2.4
        // becomes 2.
        mRbEvaluatingStars.setRating((int) (0.5f + rating));
        mFlEvaluatingPre.setVisibility(View.GONE);
        mRvEvaluating.setVisibility(View.VISIBLE);
    }

    private void onStarsRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (listener != null) {
            // Same rounding as the first bar; a rating under 0.5 gives 0, which sets the bar back
            // to one star.
            int star = (int) (0.5f + rating);
            if (star == 0) {
                mRbEvaluatingStars.setRating(1);
            }
            listener.onStarSelected(star);
        }
    }

    @Override
    @OnClick({R.id.tv_evaluating_confirm, R.id.tv_evaluating_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_evaluating_cancel:
                dismissDialog();
                break;
            case R.id.tv_evaluating_confirm:
                if (listener != null) {
                    // Rounded like the star handed to onStarSelected, so the star matches the tags shown.
                    int star = (int) (0.5f + mRbEvaluatingStars.getRating());
                    // This branch does not close the dialog.
                    listener.onEvaluated(star, getSelectedTags(), mEtEvaluating.getText().toString());
                }
                break;

        }
    }

    private List<String> getSelectedTags() {
        return selectedTags;
    }

    public interface OnEvaluatingListener {
        /**
         * 星级选择事件
         *
         * @param star 星级
         */
        void onStarSelected(int star);

        /**
         * 已评论
         *
         * @param star       星级
         * @param selectTags 选择的标签
         * @param remark     备注
         */
        void onEvaluated(int star, List<String> selectTags, String remark);
    }


}
