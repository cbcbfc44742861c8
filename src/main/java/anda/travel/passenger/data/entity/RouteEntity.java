package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 路线。
 */
public class RouteEntity implements Serializable {
}
