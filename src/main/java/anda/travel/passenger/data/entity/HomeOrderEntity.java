/*
 * Serializable bean for the order shown on the home screen: a status code, the order's uuid, and
 * an entBusiUuid that shares its name with fields on BusinessEntity and OrderEntity.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 首页当前订单状态。
 */
public class HomeOrderEntity implements Serializable {
    /**
     * The status is a plain int and reads 0 when it is absent.
     */
    private int status;
    private String orderUuid;
    private String entBusiUuid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }
}
