/*
 * Binds one history invoice record into a row of a recycler list. Each bind writes the creation
 * date, amount, header and recipient. The tracking, invoice-number and remark lines are shown only
 * when their data exists. The numeric status is mapped to a label and colour, and the tracking
 * line is wired to copy the single number to the clipboard.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice.adapter;

import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;
import anda.travel.utils.DateFormatUtils;
import anda.travel.utils.MoneyUtils;
import anda.travel.utils.SpanTextBuilder;
import anda.travel.utils.ToastUtils;
import anda.travel.view.refreshview.BaseRecyclerAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public class HistoryInvoiceAdapter extends BaseRecyclerAdapter<HistoryInvoiceEntity> {

    public HistoryInvoiceAdapter(Context context) {
        // The list starts empty, so rows appear only after the base adapter is given data.
        super(context, new ArrayList<>(), R.layout.item_history_invoice);
    }

    @Override
    public void onBind(ViewHolder holder, int position, int viewType, HistoryInvoiceEntity entity) {

        // If the date conversion fails, the exception is caught and printed and the row still
        // binds. tv_time then keeps whatever text the recycled view already held. The pattern
        // gives month and day only, for example 03月07日.
        try {
            String timeStr = DateFormatUtils.format(new Date(entity.getCreateTime()), "MM月dd日");
            holder.setText(R.id.tv_time, timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.setText(R.id.tv_money, "金额：￥" + MoneyUtils.formatMoney(entity.getMoney()));
        holder.setText(R.id.tv_header, "抬头：" + entity.getHeader());
        holder.setText(R.id.tv_recipient, "收件人：" + entity.getRecipient() + " " + entity.getMobile());

        // The tracking line is hidden only when both the express name and the single number are
        // null. The appended copy hint is drawn in the primary colour.
        if (entity.getExpressName() == null && entity.getSingleNumber() == null) {
            holder.setVisibility(R.id.tv_post, View.GONE);
        } else {
            SpanTextBuilder.of("快递编号：" + entity.getExpressName() + " " + entity.getSingleNumber())
                    .append("（复制）")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.light_primary_color))
                    .into((TextView) holder.getView(R.id.tv_post));
            holder.setVisibility(R.id.tv_post, View.VISIBLE);
        }

        // Visibility is set in both branches because views are recycled. A row that showed an
        // invoice number for an earlier entity must be hidden again.
        if (entity.getInvoiceNo() == null) {
            holder.setVisibility(R.id.tv_invoice_no, View.GONE);
        } else {
            holder.setText(R.id.tv_invoice_no, "发票号码：" + entity.getInvoiceNo());
            holder.setVisibility(R.id.tv_invoice_no, View.VISIBLE);
        }

        if (entity.getRemark() == null) {
            holder.setVisibility(R.id.tv_remark, View.GONE);
        } else {
            holder.setText(R.id.tv_remark, "客服备注：" + entity.getRemark());
            holder.setVisibility(R.id.tv_remark, View.VISIBLE);
        }

        // The listener is reset on each bind, so a click copies the number of the entity now in
        // this row.
        holder.setOnClickListener(R.id.tv_post, view -> copySingleNumber(entity, view));

        // Statuses 1 and 2 use the accent colour, and 3 and 4 use the minor aid colour. Any other
        // value leaves tv_status as it was.
        switch (entity.getStatus()) {
            case 1:
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.accent_color));
                holder.setText(R.id.tv_status, "待开票");
                break;
            case 2:
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.accent_color));
                holder.setText(R.id.tv_status, "待寄出");
                break;
            case 3:
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.text_aid_minor));
                holder.setText(R.id.tv_status, "已寄出");
                break;
            case 4:
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.text_aid_minor));
                holder.setText(R.id.tv_status, "已作废");
                break;
            default:
                break;
        }
    }

    /**
     * Only the single number is copied, not the express name, and the toast is shown before the
     * copy.
     */
    private void copySingleNumber(HistoryInvoiceEntity entity, View v) {
        ToastUtils.getInstance().show("复制成功");
        copyToClipboard(entity.getSingleNumber(), getContext());
    }

    /**
     * The context must be able to return the clipboard service. The text replaces the current
     * primary clip as plain text.
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipText = ClipData.newPlainText("kkk", text);
        clipboardManager.setPrimaryClip(clipText);
    }
}
