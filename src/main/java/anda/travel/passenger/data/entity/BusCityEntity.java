package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 巴士城市。
 */
public class BusCityEntity implements Serializable {
}
