/*
 * Shows the completed-order panel: the fare paid, driver info, and either an evaluate prompt or
 * the saved evaluation. The star, tags and content fields hold the current evaluation and decide
 * what the evaluate button does. With star 0 the button asks the presenter to load tags, and
 * showTags turns a tag list into a rating dialog that submits through the presenter. Otherwise the
 * button opens a read-only dialog of the saved evaluation, and showEvaluation keeps those fields
 * and the text in step.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.OrderEvaluationEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.module.detail.DriverInfoHolder;
import anda.travel.passenger.module.vo.DriverVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.module.vo.TagVO;
import anda.travel.passenger.view.dialog.EvaluatedDialog;
import anda.travel.passenger.view.dialog.EvaluatingDialog;
import anda.travel.utils.MoneyUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成：实付金额，待评价时评价司机，已评价时显示评价
 */
public class SpecialDetailCompletedHolder {

    /**
     * Tags travel as one comma-joined string. It is built this way on submit and split on the same
     * separator for display and for the read-only dialog.
     */
    private static final String TAG_SEPARATOR = ",";

    private final View rootView;
    private final SpecialDetailPresenter presenter;
    private final SpecialDetailFragment fragment;
    private final DriverInfoHolder driverInfoHolder;
    private final TextView mTvCompletedFare;
    private final TextView mTvCompletedEvaluation;
    private final TextView mTvCompletedEvaluate;
    /**
     * Kept as a field so the star listener and showEvaluation can reach the dialog after showTags
     * creates it.
     */
    private EvaluatingDialog evaluatingDialog;
    // 已有的评价：星级、标签（逗号分隔）、内容；未评价时 star 为 0
    private int star;
    private String tags;
    private String content;

    public SpecialDetailCompletedHolder(View rootView, SpecialDetailPresenter presenter, SpecialDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_completed_driver_info));
        mTvCompletedFare = (TextView) rootView.findViewById(R.id.tv_completed_fare);
        mTvCompletedEvaluation = (TextView) rootView.findViewById(R.id.tv_completed_evaluation);
        mTvCompletedEvaluate = (TextView) rootView.findViewById(R.id.tv_completed_evaluate);
        mTvCompletedEvaluate.setOnClickListener(v -> onEvaluateClicked());
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null driver leaves the previously shown driver text unchanged.
     */
    public void setDriverInfo(DriverVO driverVO) {
        if (driverVO != null) {
            driverInfoHolder.setDriverInfo(driverVO);
        }
    }

    public void setOrder(OrderVO order) {
        // The actual fare is used when present and the total fare otherwise. For example, actual
        // null with total 35.5 formats 35.5.
        double fare = order.getActualFare() != null ? order.getActualFare() : order.getTotalFare();
        mTvCompletedFare.setText(fragment.getString(R.string.pay_fare, MoneyUtils.formatMoney(fare)));
        OrderEvaluationEntity evaluation = order.getComment();
        // Only sub-status 40200 with a comment object shows the saved evaluation. Every other case
        // resets star to 0, so the next tap starts a new rating instead of showing an old one.
        if (order.getSubStatus() == 40200 && evaluation != null) {
            showEvaluation(evaluation.getScore(), evaluation.getCommentTag(), evaluation.getComment());
        } else {
            star = 0;
            mTvCompletedEvaluation.setVisibility(View.GONE);
            mTvCompletedEvaluate.setText(R.string.completed_evaluate);
        }
    }

    /**
     * 评价标签已加载：打开评价弹窗
     */
    public void showTags(List<TagVO> tagVOs) {
        // Each call builds a new dialog and replaces any reference from an earlier call.
        evaluatingDialog = new EvaluatingDialog(fragment.getContext(), new EvaluatingDialog.OnEvaluatingListener() {
            @Override
            public void onStarSelected(int star) {
                // Choosing a star narrows the offered tags to those for that star.
                evaluatingDialog.filterTagsByStar(star);
            }

            @Override
            public void onEvaluated(int star, List<String> selectTags, String remark) {
                // Selected tags are joined with commas, so ["polite","clean"] becomes
                // "polite,clean". Arguments go in as star, remark, tags, matching level, content,
                // tagIds.
                presenter.submitComment(star, remark, TextUtils.join(TAG_SEPARATOR, selectTags));
            }
        });
        // The dialog opens with no star chosen.
        evaluatingDialog.setInitialData(0, tagVOs);
        evaluatingDialog.show();
    }

    /**
     * 显示评价（评价成功或订单已评价）
     */
    public void showEvaluation(int star, String tags, String content) {
        // Any open rating dialog is closed first, so a finished rating does not leave it on
        // screen.
        if (evaluatingDialog != null && evaluatingDialog.isShowing()) {
            evaluatingDialog.dismissDialog();
        }
        this.star = star;
        this.tags = tags;
        this.content = content;
        // For star 5, tags "polite,clean" and content "ok", the text is the star line, then "
        // polite  clean", then a new line with "ok". Empty tags or content add nothing.
        StringBuilder text = new StringBuilder(fragment.getString(R.string.completed_stars, star));
        if (!TextUtils.isEmpty(tags)) {
            text.append("  ").append(tags.replace(TAG_SEPARATOR, "  "));
        }
        if (!TextUtils.isEmpty(content)) {
            text.append("\n").append(content);
        }
        mTvCompletedEvaluation.setText(text);
        mTvCompletedEvaluation.setVisibility(View.VISIBLE);
        mTvCompletedEvaluate.setText(R.string.completed_see_evaluation);
    }

    private void onEvaluateClicked() {
        // star 0 means no evaluation is recorded, so a tap only requests tags. The rating dialog
        // opens later, when showTags receives a list.
        if (star == 0) {
            presenter.loadTags();
            return;
        }
        List<TagVO> tagVOs = new ArrayList<>();
        if (!TextUtils.isEmpty(tags)) {
            // At most four tags are shown, so "a,b,c,d,e" gives a, b, c and d. The loop still
            // visits the rest but adds nothing.
            for (String name : tags.split(TAG_SEPARATOR)) {
                if (tagVOs.size() < 4) {
                    TagEntity entity = new TagEntity();
                    entity.setTagName(name);
                    tagVOs.add(TagVO.createFrom(entity));
                }
            }
        }
        // Each tap creates a new read-only dialog filled from the stored fields.
        EvaluatedDialog dialog = new EvaluatedDialog(fragment.getContext());
        dialog.showEvaluation(star, tagVOs, content);
        dialog.show();
    }
}
