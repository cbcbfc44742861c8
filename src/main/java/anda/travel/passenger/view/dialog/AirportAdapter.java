/*
 * Binds each AirportEntity's name into item_airport_layout rows. The row at selectedPosition gets
 * the selected text color and all others get the normal one. selectedPosition is fixed at
 * construction, so the highlight does not move when another row is tapped, and a value that
 * matches no position highlights nothing.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.AirportEntity;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class AirportAdapter extends BaseListAdapter<AirportEntity> {
    private final Context context;
    private final int selectedPosition;

    public AirportAdapter(Context context, List<AirportEntity> list, int selectedPosition) {
        super(context, list, R.layout.item_airport_layout);
        this.context = context;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public void convert(ViewHolder helper, int itemType, int position, AirportEntity airportEntity) {
        helper.setText(R.id.tv_airport, airportEntity.getName());

        // Both branches set a color, so a reused row never keeps a previous row's highlight.
        if (selectedPosition == position) {
            helper.setTextColor(R.id.tv_airport, ContextCompat.getColor(context, R.color.dialog_item_sel_text_color));
        } else {
            helper.setTextColor(R.id.tv_airport, ContextCompat.getColor(context, R.color.dialog_item_text_color));
        }
    }
}
