/*
 * List adapter that shows send-word tags, drawing each as selected or not from one selection map.
 */
package anda.travel.passenger.module.sendword.adapter;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.ItemClickListener;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.TagVO;

import android.content.Context;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

/**
 * 捎话标签，可多选
 */
public class TagAdapter extends BaseListAdapter<TagVO> {

    /**
     * Static, so one map is shared by every instance, and each new adapter replaces it with an
     * empty map. getSelectedStates lets other code read the selection without holding the adapter.
     */
    private static SparseBooleanArray selectedStates;

    public TagAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_tag);

        selectedStates = new SparseBooleanArray();
    }

    public static SparseBooleanArray getSelectedStates() {
        return selectedStates;
    }

    @Override
    public void convert(ViewHolder holder, int position, int realPosition, TagVO vo) {
        holder.setText(R.id.tv_tag, vo.getTagName());
        // Keyed by realPosition; get returns false for absent keys, so a tag never marked draws
        // unselected.
        holder.getView(R.id.tv_tag).setSelected(selectedStates.get(realPosition));
    }

    public void setOnTagClickListener(ItemClickListener<TagVO> listener) {
        // Only forwards to the base click listener under a tag-specific name.
        setOnItemClickListener(listener);
    }
}
