/*
 * Binds balance-detail entries to rows of the item_balance_detail layout. Each row shows the
 * entry's remark, its creation time and its money amount. The adapter starts with an empty list.
 */
package anda.travel.passenger.module.wallet.balance.adapter;

import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.BalanceDetailEntity;
import anda.travel.utils.DateFormatUtils;
import anda.travel.utils.MoneyUtils;
import anda.travel.view.refreshview.BaseRecyclerAdapter;

import android.content.Context;

import java.sql.Date;
import java.util.ArrayList;

/**
 * 余额明细适配器
 */
public class BalanceDetailAdapter extends BaseRecyclerAdapter<BalanceDetailEntity> {
    public BalanceDetailAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_balance_detail);
    }

    @Override
    public void convert(ViewHolder holder, int position, int layoutId, BalanceDetailEntity data) {
        holder.setText(R.id.tv_title, data.getRemark() != null ? data.getRemark() : "");
        // getCreateTime is read as epoch milliseconds. The pattern drops leading zeros on month
        // and day and uses a 24-hour clock, so 9:07 on March 5 prints as 3月5日 09:07.
        holder.setText(R.id.tv_time, DateFormatUtils.format(new Date(data.getCreateTime()), "M月d日 HH:mm"));
        // Money is held as a string and parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException. A null amount shows as empty text.
        holder.setText(R.id.tv_money, data.getMoney() != null ? MoneyUtils.formatMoney(Double.valueOf(data.getMoney())) : "");
    }
}
