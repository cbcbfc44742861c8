/*
 * Shows a dialog with a person's name and a masked card number on two lines; the close icon
 * dismisses it.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 认证信息弹窗
 */

public class CertDialog extends Dialog {

    public CertDialog(Context context, String relName, String cardNo) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_cert);

        // Numbers longer than 8 characters keep only their first and last 4 characters, with ten
        // asterisks between them. For example, an 18-character number stays 18 long (4+10+4).
        // Shorter or empty values are left unmasked.
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 8) {
            cardNo = cardNo.substring(0, 4) + "**********" + cardNo.substring(cardNo.length() - 4, cardNo.length());
        }

        ((TextView) findViewById(R.id.tv_info)).setText(relName + "\n" + cardNo);
        findViewById(R.id.img_close).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
