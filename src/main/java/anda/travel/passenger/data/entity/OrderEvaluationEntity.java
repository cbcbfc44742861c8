package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 订单评价。
 */
public class OrderEvaluationEntity implements Serializable {
}
