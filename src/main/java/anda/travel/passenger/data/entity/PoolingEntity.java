package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 拼车路线。
 */
public class PoolingEntity implements Serializable {
}
