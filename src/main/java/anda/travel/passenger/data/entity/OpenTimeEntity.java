/*
 * Serializable bean for one time point in the share-period picker, pairing a long time with its
 * display text.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 行程分享时段选择中的一个时间点。
 */
public class OpenTimeEntity implements Serializable {
    private long time;
    // 显示的时间文字
    private String showTime;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
