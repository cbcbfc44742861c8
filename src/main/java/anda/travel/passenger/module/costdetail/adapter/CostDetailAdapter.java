/*
 * Binds each cost line of a fare breakdown to an item_cost row, showing its name and its amount
 * formatted by MoneyUtils with 元 appended. Both texts are coloured by the coupon flag.
 */
package anda.travel.passenger.module.costdetail.adapter;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.CostItemsVO;
import anda.travel.utils.MoneyUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class CostDetailAdapter extends BaseListAdapter<CostItemsVO> {
  public CostDetailAdapter(Context context) {
    // The list starts empty, so no rows appear until items are handed to the base adapter.
    super(context, new ArrayList<>(), R.layout.item_cost);
  }

  @Override public void convert(ViewHolder holder, int listPosition, int layoutPosition, CostItemsVO model) {
    holder.setText(R.id.tv_name, model.getItem());
    holder.setText(R.id.tv_money, MoneyUtils.formatMoney(Double.valueOf(model.getCost()))
        + "元");
    // A flag of 0 uses the muted colour, and any other value, such as 1, uses the accent colour.
    // Both branches set both texts, so a reused row never keeps the colour of the item it showed
    // before.
    if (model.getIsCounpon() == 0) {
      holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_aid_minor));
      holder.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.text_aid_minor));
    } else {
      holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.accent_color));
      holder.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.accent_color));
    }
  }
}
