/*
 * Carries one invoiceable order as a Serializable bean with its uuid, depart time, origin and
 * destination addresses and total fare, each read and written through a plain getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 可开票订单。
 */
public class OrderInvoiceEntity implements Serializable {
    private String uuid;
    /**
     * A raw long with no conversion in this class, so its unit is whatever the code filling the
     * bean uses.
     */
    private long departTime;
    private String originAddress;
    private String destAddress;
    /**
     * One double total, and the bean does no rounding or currency formatting of it.
     */
    private double totalFare;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }
}
