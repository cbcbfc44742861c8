/*
 * Shows a full-screen-width list of airports in a RecyclerView, highlighting the row at
 * selectedPosition. A tapped airport is reported to OnAirportSelectListener and the dialog then
 * closes. The cancel button closes the dialog. The confirm button shows caller-supplied text and
 * asks OnChangeCityListener for a city change only when that text contains '>'.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.AirportEntity;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class AirportSelectDialog extends BaseDialog {
    @BindView(R.id.tv_remark_cancel)
    TextView tvRemarkCancel;
    @BindView(R.id.tv_remark_confirm)
    TextView tvRemarkConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final String confirmText;
    private final OnAirportSelectListener selectListener;
    private OnChangeCityListener changeCityListener;

    public AirportSelectDialog(Context context, ArrayList<AirportEntity> airports, int selectedPosition, String confirmText,
                               OnAirportSelectListener selectListener, OnChangeCityListener changeCityListener) {
        super(context, R.layout.dialog_airport);
        // Binding must run before any annotated field below is used; until then recyclerView and
        // tvRemarkConfirm are null.
        ButterKnife.bind(this, contentView);

        setWidth(ScreenUtils.getScreenWidth(context));
        // Height is the screen height minus the status bar, so the dialog fills the area below it.
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AirportAdapter adapter = new AirportAdapter(context, airports, selectedPosition);
        recyclerView.setAdapter(adapter);
        this.selectListener = selectListener;
        this.changeCityListener = changeCityListener;
        // The lambda captures the constructor parameter rather than the field; both hold the same
        // listener.
        adapter.setOnItemClickListener((position, view, entity) -> {
            handleAirportSelected(selectListener, position, view, entity);
        });
        this.confirmText = confirmText;
        tvRemarkConfirm.setText(confirmText);
    }

    private void handleAirportSelected(OnAirportSelectListener selectListener, int position, View view, AirportEntity entity) {
        // The listener is called before dismissal and must be non-null, since nothing guards it.
        selectListener.selected(position, entity);
        dismissDialog();
    }

    @OnClick({R.id.tv_remark_cancel, R.id.tv_remark_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark_cancel:
                dismissDialog();
                break;
            case R.id.tv_remark_confirm:
                // Any other confirm text makes the button do nothing, and changeCityListener is
                // dereferenced only on this branch.
                if (confirmText.contains(">")) {
                    changeCityListener.onChangeCity();
                }
                break;
            default:
                break;
        }
    }

    public interface OnAirportSelectListener {
        /**
         * 已选择
         *
         * @param position 位置
         * @param entity   机场
         */
        void selected(int position, AirportEntity entity);
    }

    public interface OnChangeCityListener {
        void onChangeCity();
    }
}
