/*
 * Builds the male/female choice in steps. Construct the dialog, then call build, which inflates
 * the layout and wires the two rows. After that, optionally mark the current choice and set one
 * callback per row. build must come before setSelectedSex, because setSelectedSex reads the row
 * fields that build fills. A tap dismisses the dialog and then runs that row's callback.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 性别选择弹窗：男 / 女，标出当前选中的一项
 */
public class SexDialog extends Dialog {

    public interface OnSexSelected {
        void onSelected();
    }

    private TextView tvMale;
    private TextView tvFemale;
    private OnSexSelected onMaleSelected;
    private OnSexSelected onFemaleSelected;

    public SexDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    public SexDialog build() {
        setContentView(R.layout.dialog_sex);
        tvMale = (TextView) findViewById(R.id.tv_sex_male);
        tvFemale = (TextView) findViewById(R.id.tv_sex_female);
        tvMale.setOnClickListener(this::onMaleClicked);
        tvFemale.setOnClickListener(this::onFemaleClicked);
        return this;
    }

    /**
     * @param sex 1 男，2 女
     */
    public SexDialog setSelectedSex(int sex) {
        // Any value other than 1 or 2, such as 0, leaves neither row selected.
        tvMale.setSelected(sex == 1);
        tvFemale.setSelected(sex == 2);
        return this;
    }

    public SexDialog setOnMaleSelected(OnSexSelected listener) {
        this.onMaleSelected = listener;
        return this;
    }

    public SexDialog setOnFemaleSelected(OnSexSelected listener) {
        this.onFemaleSelected = listener;
        return this;
    }

    private void onMaleClicked(View view) {
        dismiss();
        onMaleSelected.onSelected();
    }

    private void onFemaleClicked(View view) {
        dismiss();
        onFemaleSelected.onSelected();
    }
}
