/*
 * Fills the canceled or closed order panel with a reason line, an optional description and an
 * optional cancel fee. setVisible shows or removes the whole panel.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.utils.MoneyUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 已取消 / 已关闭：原因、说明、取消费
 */
public class SpecialDetailCancelHolder {

    private final View rootView;
    private final SpecialDetailFragment fragment;
    private final TextView mTvCancelReason;
    private final TextView mTvCancelDescription;
    private final TextView mTvCancelFare;

    public SpecialDetailCancelHolder(View rootView, SpecialDetailPresenter presenter, SpecialDetailFragment fragment) {
        this.rootView = rootView;
        this.fragment = fragment;
        mTvCancelReason = (TextView) rootView.findViewById(R.id.tv_cancel_reason);
        mTvCancelDescription = (TextView) rootView.findViewById(R.id.tv_cancel_description);
        mTvCancelFare = (TextView) rootView.findViewById(R.id.tv_cancel_fare);
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOrder(OrderVO order) {
        // Sub-status 90301 shows the close reason in the close_reason format, and every other
        // sub-status shows the cancel reason. Null reasons become empty strings through nonNull,
        // so the formatted text never contains "null".
        if (order.getSubStatus() == 90301) {
            mTvCancelReason.setText(fragment.getString(R.string.close_reason, nonNull(order.getCloseReason())));
        } else {
            mTvCancelReason.setText(fragment.getString(R.string.cancel_reason, nonNull(order.getCancelReason())));
        }
        mTvCancelDescription.setText(order.getCancelDescription());
        // The description is hidden when its text is null or empty.
        mTvCancelDescription.setVisibility(TextUtils.isEmpty(order.getCancelDescription()) ? View.GONE : View.VISIBLE);
        // The fee text is always set but shown only when the fee is above zero. A fee of 0 leaves
        // the row hidden.
        mTvCancelFare.setText(fragment.getString(R.string.cancel_fare, MoneyUtils.formatMoney(order.getCancelFare())));
        mTvCancelFare.setVisibility(order.getCancelFare() > 0 ? View.VISIBLE : View.GONE);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
