/*
 * Holds three unread counters (actMsg, sysMsg, newCoupon) as ints with plain accessors, and no
 * total is derived here.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 未读消息数。
 */
public class UnReadMsgEntity implements Serializable {
    /**
     * Each count reads 0 when never set and is not checked against negatives.
     */
    private int actMsg;
    private int sysMsg;
    private int newCoupon;

    public int getActMsg() {
        return actMsg;
    }

    public void setActMsg(int actMsg) {
        this.actMsg = actMsg;
    }

    public int getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(int sysMsg) {
        this.sysMsg = sysMsg;
    }

    public int getNewCoupon() {
        return newCoupon;
    }

    public void setNewCoupon(int newCoupon) {
        this.newCoupon = newCoupon;
    }
}
