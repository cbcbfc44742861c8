/*
 * Shows a full-width sheet at the bottom of the screen whose four rows share the stored title,
 * content and url to different targets. Call init once to size the sheet and wire the rows. Call
 * setShareContent before showing, because share reads those fields at tap time. Each share row
 * dismisses the dialog and passes its type code to ShareUtil; cancel only dismisses.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.passenger.share.ShareUtil;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.view.Gravity;

/**
 * 分享行程：微信好友、朋友圈、QQ好友、QQ空间
 */
public class ShareOrderDialog extends BaseDialog {

    private String title;
    private String content;
    private String url;

    public ShareOrderDialog(Context context) {
        super(context, R.layout.dialog_share_order);
    }

    public ShareOrderDialog init() {
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        getWindow().setGravity(Gravity.BOTTOM);
        // The type codes "1" to "4" follow the row order wechat, moments, qq, qzone and are passed
        // to ShareUtil as strings.
        setClickListener(R.id.tv_share_wechat, dialog -> share("1"));
        setClickListener(R.id.tv_share_moments, dialog -> share("2"));
        setClickListener(R.id.tv_share_qq, dialog -> share("3"));
        setClickListener(R.id.tv_share_qzone, dialog -> share("4"));
        setClickListener(R.id.tv_share_cancel, BaseDialog::dismissDialog);
        return this;
    }

    /**
     * @param cancelOnTouchOutside 点对话框外是否关闭
     */
    public ShareOrderDialog setShareContent(boolean cancelOnTouchOutside, String title, String content, String url) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        this.title = title;
        this.content = content;
        this.url = url;
        return this;
    }

    public void showDialog() {
        show();
    }

    private void share(String type) {
        dismissDialog();
        ShareUtil.shareWithUrl(getContext(), title, content, url, null, type);
    }
}
