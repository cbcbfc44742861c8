/*
 * Serializable bean for the trip auto-share setting: a share flag and the start and end of the
 * sharing period, each stored as given with no checks.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 行程自动分享设置。
 */
public class AutoShareEntity implements Serializable {
    // 是否分享
    private int isShare;
    // 分享开始时间
    private long startPeriod;
    // 分享结束时间
    private long endPeriod;

    /**
     * The flag is an int, not a boolean, and reads 0 when unset.
     */
    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public long getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(long startPeriod) {
        this.startPeriod = startPeriod;
    }

    public long getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(long endPeriod) {
        this.endPeriod = endPeriod;
    }
}
