/*
 * Binds emergency contacts to rows of item_emergency_contacts, filling in the name, the mobile
 * number and a selection icon that is shown only while edit mode is on. The adapter starts with an
 * empty list.
 */
package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.EmergencyContractsEntity;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class EmergencyContactAdapter extends BaseListAdapter<EmergencyContractsEntity> {

    /**
     * Read by convert each time a row is bound, so a change affects only rows bound afterwards;
     * setEditMode does not redraw the list itself.
     */
    private boolean editMode;

    public EmergencyContactAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_emergency_contacts);
    }

    @Override
    public void convert(ViewHolder holder, int position, int itemSubType
            , EmergencyContractsEntity item) {
        holder.setText(R.id.tv_contacts_name, item.getName());
        holder.setText(R.id.tv_mobile, item.getMobile());
        // A selectStatus of 1 picks the chosse_yes drawable; any other value, for example 0 or 2,
        // picks chosse_no.
        holder.setImageResource(R.id.iv_contacts_icon, (item.getSelectStatus() == 1) ? R.drawable.chosse_yes : R.drawable.chosse_no);
        holder.setVisibility(R.id.iv_contacts_icon, editMode ? View.VISIBLE : View.GONE);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
