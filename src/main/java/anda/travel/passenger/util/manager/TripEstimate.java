/*
 * A bean read from the session data's "tripEstimate" object; pointCount is 0 when the key is
 * absent.
 */
package anda.travel.passenger.util.manager;

/**
 * 行程预估：司机车辆平滑移动的点数。
 */
public class TripEstimate {
    private int pointCount;

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }
}
