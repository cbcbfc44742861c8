package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 附近车辆。
 */
public class CarEntity implements Serializable {
}
