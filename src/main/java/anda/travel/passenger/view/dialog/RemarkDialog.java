/*
 * Lets the user pick remark tags from a flow layout and submit them. The constructor copies the
 * given tags and earlier selections, renders one view per tag with already chosen names
 * preselected, and then sizes the dialog. Tag taps toggle membership in selectedTags. An addition
 * is refused when the combined length of the selected names would pass 20 characters. Confirm
 * joins the names with commas, passes them and the list to OnRemarkSubmitListener, and closes the
 * dialog.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.utils.ToastUtils;
import anda.travel.view.dialog.BaseDialog;
import anda.travel.utils.ScreenUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;

public class RemarkDialog extends BaseDialog {
    @BindView(R.id.tv_remark_cancel)
    TextView tvRemarkCancel;
    @BindView(R.id.tv_remark_confirm)
    TextView tvRemarkConfirm;
    @BindView(R.id.tagFlowLayout)
    FlowLayout tagFlowLayout;

    private final OnRemarkSubmitListener listener;

    private ArrayList<TagEntity> tagEntities = new ArrayList<>();
    private ArrayList<String> selectedTags = new ArrayList<>();

    public RemarkDialog(Context context, ArrayList<TagEntity> tagEntities, ArrayList<String> selectedTags, OnRemarkSubmitListener listener) {
        super(context, R.layout.dialog_remark);
        ButterKnife.bind(this, contentView);

        // Copies into the dialog's own lists, so later changes to the caller's lists do not affect
        // it; null inputs leave the lists empty.
        if (tagEntities != null) {
            this.tagEntities.addAll(tagEntities);
        }

        if (selectedTags != null) {
            this.selectedTags.addAll(selectedTags);
        }

        this.listener = listener;

        renderTags();

        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);
    }

    public void renderTags() {
        // Appends without clearing tagFlowLayout, so every extra call adds another full set of tag
        // views.
        for (TagEntity entity : tagEntities) {
            View filterTag = LayoutInflater.from(getContext()).inflate(R.layout.item_remark_tag, null);
            TextView textView = (TextView) filterTag.findViewById(R.id.tv_remark_item);
            textView.setText(entity.getTagName());

            tagFlowLayout.addView(filterTag);
            // Preselection matches by name, so any tag whose name is in selectedTags starts
            // selected.
            if (selectedTags.contains(entity.getTagName())) {
                textView.setSelected(true);
            }
            textView.setOnClickListener(view -> onTagClicked(textView, entity, view));
        }
    }

    private void onTagClicked(TextView textView, TagEntity entity, View view) {

        // Deselecting is always allowed, while selecting first checks the length limit, and the
        // view stays unselected when that check refuses.
        if (textView.isSelected()) {
            selectedTags.remove(entity.getTagName());
            textView.setSelected(!textView.isSelected());
        } else {
            if (!isOverLimit(entity.getTagName())) {
                selectedTags.add(entity.getTagName());
                textView.setSelected(!textView.isSelected());
            }
        }
    }

    private boolean isOverLimit(String tagName) {
        // Counts the characters of all selected names joined with no separator, plus the
        // candidate: 9 + 12 = 21 exceeds 20 and shows a toast, while 8 + 12 = 20 is allowed.
        StringBuilder sb = new StringBuilder();
        for (String selected : selectedTags) {
            sb.append(selected);
        }

        if ((sb.append(tagName)).length() > 20) {
            ToastUtils.getInstance().show("最多只能留言20个字哦");
            return true;
        } else {
            return false;
        }
    }

    public String joinSelectedTags() {
        StringBuilder sb = new StringBuilder();
        for (String selected : selectedTags) {
            // Each name gets a leading comma and the first comma is then removed: ["A","B"]
            // becomes ",A,B" and then "A,B"; no names gives an empty string.
            sb.append(",");
            sb.append(selected);
        }

        return sb.toString().replaceFirst(",", "");
    }

    @OnClick({R.id.tv_remark_cancel, R.id.tv_remark_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark_cancel:
                dismissDialog();
                break;
            case R.id.tv_remark_confirm:
                if (listener != null) {
                    // An empty join is sent as null, and the list passed is the dialog's own copy.
                    // Without a listener, confirm neither reports nor closes.
                    listener.onSubmit(TextUtils.isEmpty(joinSelectedTags()) ? null : joinSelectedTags(), selectedTags);
                    dismissDialog();
                }
                break;
            default:
                break;
        }
    }

    public interface OnRemarkSubmitListener {
        /**
         * 已选择备注
         *
         * @param content 备注
         */
        void onSubmit(String content, ArrayList<String> remarks);
    }
}
