/*
 * Shows a coupon list where the passenger picks one coupon or the "no coupon" option. The choice
 * is kept twice: as selectedUuid, and as flags by position in a static SparseBooleanArray. Row 0
 * uses a header layout that also carries the count of available coupons and the "no coupon"
 * checkbox, and every row, the header included, shows a coupon. Loading data through setData or
 * addCoupons rebuilds the flags from selectedUuid. Each click handler updates both the uuid and
 * the flags, then rebinds the rows so the checkboxes follow the flags.
 */
package anda.travel.passenger.module.selectcoupon.adapter;

import anda.travel.adapter.MultiItemSupport;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.CouponVO;
import anda.travel.utils.MoneyUtils;
import anda.travel.view.refreshview.BaseRecyclerAdapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponVO> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The field is static, so every adapter instance reads and writes the same flags. A missing
     * key reads as false, so key -1 reads unchecked until a handler or a data load sets it.
     */
    private static SparseBooleanArray selectedStates = new SparseBooleanArray(); // 键-1为"不使用优惠券"选项，其余键为列表位置

    //当前选中的优惠劵uuid
    private String selectedUuid;

    /**
     * Only the caller sets this, through setAvailableCount, and the header reads it each time row
     * 0 binds.
     */
    private int availableCount;

    public String getSelectedUuid() {
        return selectedUuid;
    }

    /**
     * The adapter starts with an empty list. A null selectedUuid makes the next data load check
     * the "no coupon" option.
     */
    public CouponAdapter(Context context, String selectedUuid) {
        super(context, new ArrayList<>(), null);

        this.selectedUuid = selectedUuid;
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, CouponVO item) {
        // Type 2 labels the amount with "折" and type 1 with "元". Any other type sets neither the
        // amount nor the label.
        if (item.getType() == 2){
            holder.setText(R.id.tv_money, MoneyUtils.format(Double.valueOf(item.getMoney())));
            holder.setText(R.id.tv_type, "折");
        }else if (item.getType() == 1){
            holder.setText(R.id.tv_money, MoneyUtils.format(Double.valueOf(item.getMoney())));
            holder.setText(R.id.tv_type, "元");
        }
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_time, "有效期至"+ item.getUseEndTime());
        holder.setText(R.id.tv_rule, item.getInstruction());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        checkBox.setVisibility(View.VISIBLE);
        // The checkbox follows the flag for this position, not the uuid, so the flags must be
        // rebuilt whenever positions shift.
        checkBox.setChecked(selectedStates.get(position));

        // Only the header row gets the count text and the "no coupon" checkbox, since only its
        // layout holds those views.
        switch (viewType) {
            case TYPE_HEADER:
                holder.setText(R.id.tv_invoice_count, "有" + getAvailableCount() + "张可用优惠券");

                CheckBox ckNone = (CheckBox) holder.getView(R.id.check_none);
                ckNone.setChecked(selectedStates.get(-1));

                holder.setOnClickListener(R.id.ll_select_none, this::onSelectNoneClicked);
                break;
        }

        // This listener is bound on every row, including the header, so row 0 is also a selectable
        // coupon.
        holder.setOnClickListener(R.id.ll_coupon, (v) -> onCouponClicked(position, item, v));
    }

    /**
     * This does nothing if "no coupon" is already checked. Otherwise it clears the uuid and every
     * position flag, so only key -1 stays true.
     */
    private void onSelectNoneClicked(View v) {
        if (!selectedStates.get(-1)) {
            selectedUuid = null;

            selectedStates.put(-1, true);   //选中"不使用优惠券"
            clearSelection();   //重置其他选项为不选中

            notifyDataChanged();
        }
    }

    /**
     * A click on the coupon that is already selected is ignored, so a coupon can only be
     * unselected by choosing "no coupon". Otherwise all flags are cleared before this position is
     * set: moving from position 2 to 4 leaves only key 4 true, and key -1 false.
     */
    private void onCouponClicked(int position, CouponVO item, View v) {
        if(!selectedStates.get(position)) {
            clearSelection();
            selectedUuid = item.getUuid();

            selectedStates.put(-1, false); // 删除不使用优惠券选中状态
            selectedStates.put(position, true);

            notifyDataChanged();
        }
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    @Override
    protected MultiItemSupport<CouponVO> createMultiItemSupport() {
        return new MultiItemSupport<CouponVO>() {
            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_HEADER) return R.layout.item_coupon_with_header;
                else return R.layout.item_coupon;
            }

            @Override
            public int getItemViewType(int position, CouponVO item) {
                return position == 0 ? TYPE_HEADER : TYPE_ITEM;
            }
        };
    }

    /**
     * This appends to the current list, then rebuilds the flags over the whole list from
     * selectedUuid. With selectedUuid "b" and items a, b, c, the flags become 0 false, 1 true, 2
     * false and -1 false. With a null uuid, no item matches and -1 becomes true.
     */
    public void addCoupons(List<CouponVO> coupons){
        data.addAll(coupons);

        selectedStates = new SparseBooleanArray();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(selectedUuid))
                selectedStates.put(i, true);
            else
                selectedStates.put(i, false);
        }
        selectedStates.put(-1, selectedUuid == null);
        notifyDataChanged();
    }

    @Override
    public void setData(List<CouponVO> items) {
        super.setData(items);
        restoreSelection();
    }

    /**
     * This is the same rebuild as in addCoupons, but it reuses the existing array, so keys at or
     * beyond the new list size keep their earlier values.
     */
    private void restoreSelection() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(selectedUuid))
                selectedStates.put(i, true);
            else
                selectedStates.put(i, false);
        }
        selectedStates.put(-1, selectedUuid == null);
        notifyDataChanged();
    }

    /**
     * Only positions 0 to size-1 are reset. Key -1 is left for the caller to set.
     */
    private void clearSelection() {
        for (int i = 0; i < data.size(); i++) {
            selectedStates.put(i, false);
        }

        notifyDataChanged();
    }

}
