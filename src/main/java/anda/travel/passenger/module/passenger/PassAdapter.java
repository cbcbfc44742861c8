/*
 * Draws each passenger row with a name and mobile, plus a divider line under every row except the
 * last. Row 0 is always labelled with the "oneself" string instead of a name, which fits
 * PassActivity putting the user's own entry at the front.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.PassengerVO;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class PassAdapter extends BaseListAdapter<PassengerVO> {

    public PassAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_pass);
    }

    @Override
    public void convert(ViewHolder holder, int position, int realPosition, PassengerVO vo) {
        // The label depends only on position, so whatever item is at index 0 gets the "oneself"
        // label.
        if (realPosition == 0) {
            holder.setText(R.id.tv_name, context.getString(R.string.passenger_oneself));

            holder.setText(R.id.tv_phone, vo.getMobile());
        } else {
            holder.setText(R.id.tv_name, vo.getName());

            holder.setText(R.id.tv_phone, vo.getMobile());
        }

        // With three rows, rows 0 and 1 show the divider and row 2 hides it.
        if (realPosition != data.size() - 1) {
            holder.setVisibility(R.id.line, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.line, View.GONE);
        }
    }

}
