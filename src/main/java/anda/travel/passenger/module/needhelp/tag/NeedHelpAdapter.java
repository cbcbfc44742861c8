/*
 * Keeps a tick state for each tag row and turns the ticked rows into one text. The state lives in
 * a SparseBooleanArray keyed by the row's real position. It is flipped by toggleChecked, read back
 * in convert when a row is bound, and read in data order by getSelectedTagNames.
 */
package anda.travel.passenger.module.needhelp.tag;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.TagVO;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class NeedHelpAdapter extends BaseListAdapter<TagVO> {

    /**
     * Static, so it is shared by every instance of the adapter, and each new adapter replaces it
     * with an empty map. A position with no entry reads as false.
     */
    private static SparseBooleanArray checkedStates;


    public NeedHelpAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_needhelp);

        // The map must exist before initCheckedStates runs, because that method writes into it.
        checkedStates = new SparseBooleanArray();

        initCheckedStates();
    }

    @Override
    public void convert(ViewHolder holder, int position, int realPosition, TagVO vo) {
        holder.setText(R.id.tv_title, vo.getTagName());

        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_help);

        boolean checked = checkedStates.get(realPosition);
        checkBox.setChecked(checked);
    }

    public void toggleChecked(int realPosition, View view, TagVO vo) {
        boolean checked = checkedStates.get(realPosition);

        checkedStates.put(realPosition, !checked);

        refresh();
    }

    public void initCheckedStates() {
        // This only writes false for rows already in data. In the constructor the list is still
        // empty, so no entry is written and unset rows read as false anyway.
        for (int i = 0; i < data.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    public String getSelectedTagNames() {
        StringBuilder builder = new StringBuilder();

        List<String> tagNames = new ArrayList<>();

        // Ticked names are collected in data order, not in the order they were ticked.
        for (int i = 0; i < data.size(); i++) {
            boolean checked = checkedStates.get(i);
            if (checked) {
                tagNames.add(data.get(i).getTagName());
            }
        }

        // The names are joined with a full-width comma and none is put after the last one. For
        // example, with rows A, B and C where A and C are ticked, the result is "A，C". With
        // nothing ticked the result is an empty string.
        for (int i = 0; i < tagNames.size(); i++) {
            builder.append(tagNames.get(i));
            if (i != tagNames.size() - 1) {
                builder.append("，");
            }
        }

        return builder.toString();
    }
}
