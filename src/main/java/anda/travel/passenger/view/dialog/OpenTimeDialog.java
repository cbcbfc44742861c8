/*
 * Builds a three-column option picker for a start hour and an end hour, with an empty middle
 * column. buildTimeOptions fills parallel lists of entities and display strings. The selection
 * callback maps the first and third column indexes back to those entities and reports their
 * millisecond times to OnTimeSelectListener. The custom layout's finish and cancel views are wired
 * to the picker, and show opens it.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.OpenTimeEntity;
import anda.travel.utils.DateFormatUtils;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开启时间选择器
 *
 */
public class OpenTimeDialog {
    /**
     * 一天的时间 单位毫秒
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private OptionsPickerView pickerView;
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    private List<String> endHourList = new ArrayList<>();
    /**
     * Kept parallel to hourList and endHourList: index k here must match the label at index k
     * there, because the callback looks entities up by column index.
     */
    private List<OpenTimeEntity> openTimeEntityList = new ArrayList<>();
    private List<OpenTimeEntity> endOpenTimeEntityList = new ArrayList<>();

    public OpenTimeDialog(Context context, OnTimeSelectListener listener) {
        pickerView = new OptionsPickerView.Builder(context, (options1, option2, options3, v) -> {
            // Start index k is hour k and end index k is hour k + 1; for example, options 8 and 16
            // report 28,800,000 and 61,200,000 ms.
            OpenTimeEntity openTimeEntity = openTimeEntityList.get(options1);
            OpenTimeEntity endOpenTimeEntity = endOpenTimeEntityList.get(options3);
            listener.onOptionsSelect(openTimeEntity.getTime(), endOpenTimeEntity.getTime());
        }).setBgColor(context.getResources().getColor(R.color.common_white))
                .setTextColorOut(context.getResources().getColor(R.color.text_aid_minor))
                .setTextColorCenter(context.getResources().getColor(R.color.primary_color))
                .setCyclic(false, false, false)
                .setLayoutRes(R.layout.dialog_alarm_open_time, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                    tvFinish.setOnClickListener(view -> {
                        pickerView.returnData();
                        pickerView.dismiss();//关闭弹窗
                    });
                    ivCancel.setOnClickListener(view -> {
                        pickerView.dismiss();//关闭弹窗
                    });
                }).setOutSideCancelable(false).build();

        buildTimeOptions();

        //中间列只需一个空选项
        minuteList.add("");

        // All three lists must be filled before this call, which receives them.
        pickerView.setNPicker(hourList, minuteList, endHourList);
    }

    /**
     * 开始、结束小时选项
     */
    private void buildTimeOptions() {
        for (int i = 0; i <= 24; i++) {
            // Milliseconds from the start of the day, so i = 8 gives 28,800,000.
            long time = (long) i * 60 * 60 * 1000;

            String showTime = DateFormatUtils.formatTime(time);
            OpenTimeEntity openTimeEntity = new OpenTimeEntity();
            openTimeEntity.setTime(time);
            openTimeEntity.setShowTime(showTime);

            // Hour 0 is only a start and hour 24 only an end, so each column has 24 entries, and
            // hours 1 to 23 share one entity object across both lists.
            if (i == 0) {
                openTimeEntityList.add(openTimeEntity);
                hourList.add(showTime);
            } else if (i == 24) {
                endOpenTimeEntityList.add(openTimeEntity);
                endHourList.add(showTime);
            } else {
                openTimeEntityList.add(openTimeEntity);
                hourList.add(showTime);

                endOpenTimeEntityList.add(openTimeEntity);
                endHourList.add(showTime);
            }
        }
    }


    public void show() {
        pickerView.show();
    }

    public interface OnTimeSelectListener {
        /**
         * 时间选择事件
         *
         * @param startTime 开始时间 时间戳
         * @param endTime   结束时间 时间戳
         */
        void onOptionsSelect(long startTime, long endTime);
    }
}
