/*
 * Serializable bean for one activity-centre or message item. It holds a title, body text, and a
 * start and end time as long values, each with a plain getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 活动中心 / 消息条目。
 */
public class ActivityCenterEntity implements Serializable {
    private String title;
    private String content;
    /**
     * Times are kept as raw longs. The class does no conversion or range check, so start may come
     * after end.
     */
    private long startTime;
    private long endTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
