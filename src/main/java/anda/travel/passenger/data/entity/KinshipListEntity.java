package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 亲情账户列表。
 */
public class KinshipListEntity implements Serializable {
}
