/*
 * Lists family accounts that could pay a fare. Each row shows the nickname and whether the
 * account's amount covers the fare, and the row whose uuid is selected is highlighted.
 * KinshipDialog creates this adapter and moves the selection through setSelectedUuid.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.KinshipEntity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class KinshipAdapter extends BaseListAdapter<KinshipEntity> {

    private String selectedUuid = "";
    /**
     * Fare to cover, compared with each entry's main account amount both for the label suffix and
     * for the highlight.
     */
    private double money;

    public KinshipAdapter(Context context, List<KinshipEntity> list, double money, String selectedUuid) {
        super(context, list, R.layout.item_dialog_kinship_list);
        this.money = money;
        this.selectedUuid = selectedUuid;
    }

    @Override
    public void onBind(ViewHolder viewHolder, final int viewType, int position, final KinshipEntity item) {
        TextView txtName = (TextView) viewHolder.getView(R.id.tv_content);
        txtName.setText(calcName(item));
        // A row is highlighted only when its uuid matches, its amount covers money and money is
        // non-zero, so a zero fare never shows a selection.
        txtName.setSelected(selectedUuid.equals(item.getUuid()) && item.getMainAccountAmount() >= money && money != 0);
        View view = viewHolder.getView(R.id.divider);
        // Hides the divider above the first row only.
        view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    private String calcName(KinshipEntity kinshipEntity) {
        StringBuilder sb = new StringBuilder();
        sb.append(kinshipEntity.getMainAccountNickname());
        // An amount equal to money counts as enough: 20.0 against 20.0 gives the 充足 suffix.
        sb.append(kinshipEntity.getMainAccountAmount().doubleValue() >= money ? "（余额充足）" : "（余额不足）");
        return sb.toString();
    }

    /**
     * Stores the new id and then calls refresh(), so rows can be drawn again with the new
     * highlight.
     */
    public void setSelectedUuid(String uuid) {
        this.selectedUuid = uuid;
        refresh();
    }
}
