/*
 * Fills each row of a display-only coupon list from a CouponVO. The list starts empty and is held
 * by the base adapter.
 */
package anda.travel.passenger.module.coupon.adapter;

import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.CouponVO;
import anda.travel.utils.MoneyUtils;
import anda.travel.view.refreshview.BaseRecyclerAdapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 优惠券列表适配器（只展示，不可选择）
 */
public class CouponAdapter extends BaseRecyclerAdapter<CouponVO> {

  public CouponAdapter(Context context) {
    super(context, new ArrayList<>(), R.layout.item_coupon);
  }

  @Override
  public void convert(ViewHolder holder, int viewType, int position, CouponVO item) {
    // The amount passes through MoneyUtils.format before it is shown.
    holder.setText(R.id.tv_money, MoneyUtils.format(Double.valueOf(item.getMoney())));
    // Type 2 labels the amount 折, and any other type, such as 1 or 3, labels it 元.
    holder.setText(R.id.tv_type, item.getType() == 2 ? "折" : "元");
    holder.setText(R.id.tv_title, item.getName());
    // The end date is shown exactly as the VO returns it, after a fixed prefix.
    holder.setText(R.id.tv_time, "有效期至" + item.getUseEndTime());
    holder.setText(R.id.tv_rule, item.getInstruction());
  }
}
