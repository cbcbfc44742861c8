package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 车型（车辆级别）。
 */
public class CarTypeEntity implements Serializable {
}
