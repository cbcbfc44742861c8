/*
 * Builds a three-column picker of day, hour and ten-minute slot, and returns the chosen moment in
 * milliseconds. The reference calendar is now plus half an hour minus one day, and it sets the
 * base hour and base minute slot. The default selection is taken from the later of that time and
 * defaultTime minus a day. selectedValues holds the resolved day, hour and slot. Each wheel change
 * stores its value and rebuilds the columns to its right through refreshColumn. resolveValue turns
 * wheel rows back into values using the bases. Choosing 现在 in the day column disables the other
 * two wheels.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.utils.DateFormatUtils;
import anda.travel.view.wheel.WheelView;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeWheelDialog {


    /**
     * Reference time: now plus 30 minutes, less one day. Day labels and the confirmed result add
     * days to clones of it.
     */
    private Calendar calendar;
    private WheelView wheelView;
    /**
     * Resolved day value, hour (0–23) and minute slot (0–5). onSelected writes them, and
     * resolveValue and refreshColumn read them.
     */
    private int[] selectedValues = new int[3];
    // 基础小时
    private int baseHour;
    // 基础分钟
    private int baseMinuteSlot;
    /**
     * Set to 1 when adding the half hour crosses midnight. This changes which day values list
     * restricted hours and which day labels appear.
     */
    private int nextDayOffset;
    // 可选最小时间
    private long minTimeMillis;

    // 半小时
    private static final long HALF_HOUR_MILLIS = 1800000L;
    private static final long ONE_DAY_MILLIS = 86400000L;

    private List<String> dayLabels;
    private List<String> hourLabels;
    private List<String> minuteLabels;

    public TimeWheelDialog(Context context, String title, boolean  isTomorrowToDay, long defaultTime, final TimeSelectListener listener) {
        // Raised to the reference time further down if it turns out earlier.
        this.minTimeMillis = defaultTime - ONE_DAY_MILLIS;

        //Dialog构造器
        WheelView.WheelData wheelData = new WheelView.WheelData.WheelDataBuilder(3, title).build();
        //滚轮监听
        WheelView.WheelListener wheelListener = new WheelView.WheelListener() {

            @Override
            public void onSelected(int columnIndex, int selectIndex, WheelView view) {
                // Stores the resolved value, not the raw row, then rebuilds only the columns to
                // the right, since their ranges depend on this column.
                selectedValues[columnIndex] = resolveValue(columnIndex, selectIndex);
                for (int i = columnIndex + 1; i < 3; i++) {
                    refreshColumn(i);
                }
            }

            @Override
            public void onConfirm(int[] indexSelects) {
                if (listener != null) {
                    // Works on a clone so the shared reference calendar stays unchanged. The day
                    // row is added as days, the hour is set directly, and the slot times ten
                    // becomes the minutes. For example, with no base offsets, rows (1, 2, 3) give
                    // one day later at 02:30.
                    Calendar choiceCalendar = (Calendar) calendar.clone();
                    choiceCalendar.add(Calendar.DAY_OF_MONTH, resolveValue(0, indexSelects[0]));
                    choiceCalendar.set(Calendar.HOUR_OF_DAY, resolveValue(1, indexSelects[1]));
                    choiceCalendar.set(Calendar.MINUTE, resolveValue(2, indexSelects[2]) * 10);
                    // The flag is true whenever the day row isn't 0 (现在).
                    listener.selected(choiceCalendar.getTimeInMillis(), indexSelects[0] != 0);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        //窗体
        wheelView = new WheelView(context, wheelData, wheelListener);

        Calendar currCalendar = Calendar.getInstance();
        // Shifted back one day like the reference time, so comparing their day of month detects a
        // midnight crossing.
        currCalendar.setTimeInMillis(System.currentTimeMillis() - ONE_DAY_MILLIS);

        calendar = Calendar.getInstance();
        long maxTimeMillis = System.currentTimeMillis() + HALF_HOUR_MILLIS - ONE_DAY_MILLIS;
        calendar.setTimeInMillis(maxTimeMillis);
        // 如果两个不在一天 说明就是第二天
        if (currCalendar.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH)) {
            // For example, 23:45 plus 30 minutes is 00:15 on the next date, which gives base hour
            // 0 and base minute slot 1.
            nextDayOffset = 1;
        }
        baseHour = calendar.get(Calendar.HOUR_OF_DAY);
        // The slot is the minute divided by 10 and truncated, so 47 minutes gives slot 4.
        baseMinuteSlot = calendar.get(Calendar.MINUTE) / 10;

        // 如果最大值 大于设置时间 则以最大时间为准
        if (minTimeMillis < maxTimeMillis) {
            minTimeMillis = maxTimeMillis;
        }

        Calendar minCal = Calendar.getInstance();
        minCal.setTimeInMillis(minTimeMillis);
        // 默认选中（相差的天数，跨周六到周日时加 7 取余）
        if (isTomorrowToDay) {
            // Weekday difference kept within 0–6 by adding 7 before the modulo. For example,
            // Saturday (7) to Sunday (1) gives (1-7+7)%7 = 1. isTomorrowToDay adds one more day.
            selectedValues[0] = (minCal.get(Calendar.DAY_OF_WEEK) - currCalendar.get(Calendar.DAY_OF_WEEK) + 7) % 7 + 1;
        } else {
            selectedValues[0] = (minCal.get(Calendar.DAY_OF_WEEK) - currCalendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        }
        // The default hour and slot come from the later of the two times.
        selectedValues[1] = minCal.get(Calendar.HOUR_OF_DAY);
        selectedValues[2] = minCal.get(Calendar.MINUTE) / 10;

        dayLabels = new ArrayList<>();
        hourLabels = new ArrayList<>();
        minuteLabels = new ArrayList<>();

        refreshColumn(0);
        refreshColumn(1);
        refreshColumn(2);
    }


    /**
     * Maps a wheel row to a value. Hours are shifted by baseHour only when the day value equals
     * nextDayOffset + 1. Minute slots are shifted by baseMinuteSlot only when, in addition, the
     * hour equals baseHour. For example, with baseHour 14, nextDayOffset 0 and day value 1, hour
     * row 2 means 16.
     */
    private int resolveValue(int columnIndex, int indexItem) {
        int offset;
        switch (columnIndex) {
            case 0:
                offset = 0;
                return indexItem + offset;
            case 1:
                offset = selectedValues[0] == (nextDayOffset + 1) ? baseHour : 0;
                return indexItem + offset;
            case 2:
                offset = (selectedValues[0] == (nextDayOffset + 1) && selectedValues[1] == baseHour) ? baseMinuteSlot : 0;
                return indexItem + offset;
        }
        // Any other column index resolves to 0.
        return 0;
    }

    /**
     * Formats the reference date plus i days as MM-dd.
     */
    private String getDayName(int i) {
        Calendar calendar = (Calendar) TimeWheelDialog.this.calendar.clone();
        calendar.add(Calendar.DAY_OF_MONTH, resolveValue(0, i));
        return DateFormatUtils.format(calendar.getTimeInMillis(), "MM-dd");
    }

    /**
     * 刷新滚轮内容 及样式
     */
    private void refreshColumn(int columnIndex) {
        // The hour and minute wheels are usable only when the day value isn't 0 (现在).
        wheelView.setWheelEnabled(1, selectedValues[0] != 0);
        wheelView.setWheelEnabled(2, selectedValues[0] != 0);
        switch (columnIndex) {
            case 0:
                // The three-label set (now, tomorrow, the day after) is built when nextDayOffset
                // is 1 and the list isn't already three long.
                if (nextDayOffset == 1 && dayLabels.size() != 3) {
                    dayLabels.clear();
                    dayLabels.add("现在");
                    dayLabels.add("明天 " + getDayName(1));
                    dayLabels.add("后天 " + getDayName(2));
                } else if (dayLabels.size() != 4) {
                    dayLabels.clear();
                    dayLabels.add("现在");
                    dayLabels.add("今天");
                    dayLabels.add("明天 " + getDayName(2));
                    dayLabels.add("后天 " + getDayName(3));
                }
                // Turns the day value back into a row. For example, value 2 with nextDayOffset 1
                // selects row 1; the result is clamped at 0.
                int indexSelected = Math.max(selectedValues[0] - nextDayOffset, 0);
                wheelView.updateItems(0, dayLabels, indexSelected);
                break;
            case 1:
                // Hours left on the base day; baseHour 14 gives 10 (14 to 23).
                int generationSpace = 24 - baseHour;
                // 如果选择的是现在
                if (selectedValues[0] == 0) {
                    if (hourLabels.size() != generationSpace) {
                        hourLabels.clear();
                        for (int i = baseHour; i < 24; i++) {
                            hourLabels.add(i + "点");
                        }
                        // Puts a blank entry at row 0 and selects it, so 现在 shows no hour.
                        hourLabels.add(0, "");
                        wheelView.updateItems(1, hourLabels, 0);
                    } else if (hourLabels.size() != 24) {
                        hourLabels.clear();
                        for (int i = 0; i < 24; i++) {
                            hourLabels.add(i + "点");
                        }
                        hourLabels.add(0, "");
                        wheelView.updateItems(1, hourLabels, 0);
                    }
                    // 如果选择的是今天
                } else if (selectedValues[0] <= nextDayOffset + 1) {
                    if (hourLabels.size() != generationSpace) {
                        hourLabels.clear();
                        for (int i = baseHour; i < 24; i++) {
                            hourLabels.add(i + "点");
                        }
                        indexSelected = Math.max(selectedValues[1] - baseHour, 0);
                        wheelView.updateItems(1, hourLabels, indexSelected);
                    }
                } else {
                    // Later days list all 24 hours, so the hour value is its own row.
                    if (hourLabels.size() != 24) {
                        hourLabels.clear();
                        for (int i = 0; i < 24; i++) {
                            hourLabels.add(i + "点");
                        }
                        indexSelected = selectedValues[1];
                        wheelView.updateItems(1, hourLabels, indexSelected);
                    }
                }
                break;
            case 2:

                // Slots left in the base hour; baseMinuteSlot 4 leaves 40分 and 50分.
                generationSpace = 6 - baseMinuteSlot;
                // 如果选择的是当前时间
                if (selectedValues[0] == 0) {
                    if (selectedValues[1] <= baseHour && minuteLabels.size() != generationSpace) {
                        minuteLabels.clear();
                        for (int i = baseMinuteSlot; i < 6; i++) {
                            minuteLabels.add(i + "0分");
                        }
                        // Blank first entry, selected at row 0, as in the hour column.
                        minuteLabels.add(0, "");
                        wheelView.updateItems(2, minuteLabels, 0);
                    } else if (minuteLabels.size() != 6) {
                        minuteLabels.clear();
                        for (int i = 0; i < 6; i++) {
                            minuteLabels.add(i + "0分");
                        }
                        minuteLabels.add(0, "");
                        wheelView.updateItems(2, minuteLabels, 0);
                    }

                } else if (selectedValues[0] <= nextDayOffset + 1 && selectedValues[1] <= baseHour) {
                    if (minuteLabels.size() != generationSpace) {
                        minuteLabels.clear();
                        for (int i = baseMinuteSlot; i < 6; i++) {
                            minuteLabels.add(i + "0分");
                        }
                        indexSelected = Math.max(selectedValues[2] - baseMinuteSlot, 0);
                        wheelView.updateItems(2, minuteLabels, indexSelected);
                    }
                } else {
                    if (minuteLabels.size() != 6) {
                        minuteLabels.clear();
                        for (int i = 0; i < 6; i++) {
                            minuteLabels.add(i + "0分");
                        }
                        indexSelected = selectedValues[2];
                        wheelView.updateItems(2, minuteLabels, indexSelected);
                    }
                }
                break;
        }
    }

    /**
     * Shows the wheel. In this class the listener is called only from onConfirm.
     */
    public void show() {
        wheelView.show();
    }

    public interface TimeSelectListener {

        /**
         * time is in milliseconds. The flag is true when the day picked isn't the first row.
         */
        void selected(long time, boolean isToday);
    }
}
