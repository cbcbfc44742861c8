/*
 * Carries a wait time and a beyond-wait fare as a Serializable bean, matching the two values that
 * MapRepository.showCarWaiting takes.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 等待费用。
 */
public class WaitEntity implements Serializable {
    // 等待时长 ms
    private int waitTime;
    private double beyondWaitFare;

    /**
     * If passed on to MapRepository.showCarWaiting, the integer division by 1000 there turns 90500
     * ms into 90 s.
     */
    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public double getBeyondWaitFare() {
        return beyondWaitFare;
    }

    public void setBeyondWaitFare(double beyondWaitFare) {
        this.beyondWaitFare = beyondWaitFare;
    }
}
