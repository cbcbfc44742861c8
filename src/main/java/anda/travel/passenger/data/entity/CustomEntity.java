package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 客服问题标签。
 */
public class CustomEntity implements Serializable {
}
