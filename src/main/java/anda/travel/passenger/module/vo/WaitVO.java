/*
 * Driver waiting time and the extra fare for waiting past the allowed time, copied from a wait
 * entity.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.data.entity.WaitEntity;

import java.io.Serializable;

/**
 * 司机等待时长与超时等待费。
 */
public class WaitVO implements Serializable {
    // 等待时长 ms
    private int waitTime;
    /**
     * Extra fare charged for waiting past the allowed time.
     */
    private double beyondWaitFare;

    public static WaitVO createFrom(WaitEntity entity) {
        WaitVO vo = new WaitVO();
        vo.waitTime = entity.getWaitTime();
        vo.beyondWaitFare = entity.getBeyondWaitFare();
        return vo;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public double getBeyondWaitFare() {
        return beyondWaitFare;
    }
}
