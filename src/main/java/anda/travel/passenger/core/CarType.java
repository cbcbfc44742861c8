package anda.travel.passenger.core;

/**
 * 车型（叫车类型）。
 */
public enum CarType {
    /**
     * Three car types for a ride request; reordering the constants changes their ordinal() values.
     */
    FAST_CAR, SPECIAL, CAR_POOLING
}
