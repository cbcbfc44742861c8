/*
 * Serializable bean for one order as returned by the server. It covers ids and statuses, fares and
 * coupon amounts, start and end addresses with coordinates, timing, cancel details, a driver
 * object kept as a raw fastjson JSONObject, payment status, and virtual-number settings. Every
 * field has a plain getter and setter and no logic, so all meaning comes from the values sent.
 * Because OrderVO.createFrom round-trips this class through fastjson, renaming a field or its
 * accessors changes which JSON key it reads and writes.
 */
package anda.travel.passenger.data.entity;

import anda.travel.passenger.core.CarType;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 订单（接口返回）。字段名即 JSON 键，OrderVO.createFrom 经 fastjson 往返按这些键取值；不含 origin / dest 键。
 */
public class OrderEntity implements Serializable {
    private String uuid;
    /**
     * mainStatus and subStatus are boxed Integers, so either can be null when omitted. Unboxing a
     * null one throws NullPointerException.
     */
    private Integer mainStatus;
    private Integer subStatus;
    // 可叫车类型
    private CarType typeTrip;
    // 折扣无关的价格
    private double originalFare;
    private int overTime;
    // 乘客信息
    private PassengerEntity passenger;
    // 评价
    private OrderEvaluationEntity orderRate;
    /**
     * totalFare is a primitive double that defaults to 0.0, while actualFare is a boxed Double
     * that stays null when missing. So a zero total and an absent actual fare look different.
     */
    private double totalFare;
    // 实际费用
    private Double actualFare;
    private String carImgUrl;
    /**
     * Each end of the trip has a short address and a detail line. The coordinates for both ends
     * are in the four lat/lng fields further down.
     */
    private String destAddressDetail;
    private String originAddressDetail;
    private String destAddress;
    private String originAddress;
    private String cancelReason;
    private String remark;
    private String couponUuid;
    /**
     * couponFare, serviceFare and payType are boxed types, so each can be null when the response
     * leaves it out. The primitive fares, by contrast, fall back to 0.
     */
    private Double couponFare;
    private Double serviceFare;
    private Integer payType;
    private String couponRemark;
    /**
     * The coordinates are primitive doubles, so an unsent point reads as 0.0, 0.0 rather than
     * null. These fields alone cannot tell a missing point from one at latitude 0, longitude 0.
     */
    private double originLat;
    private double originLng;
    private double destLat;
    private double destLng;
    // 是否实时单
    private boolean isNow;
    /**
     * deparTime and departTime are separate fields with separate accessors, so each maps to its
     * own JSON key. A value sent under one key leaves the other field at 0.
     */
    private long deparTime;
    // 用车时间
    private long departTime;
    // 司机信息，原样保留全部字段
    private JSONObject driver;
    // 取消订单类型说明
    private String cancelDescription;
    // 等待时长
    private Integer waitDuration;
    // 取消订单角色
    private int cancelObject;
    // 取消费用
    private float cancelFare;
    /**
     * label, entBusiUuid and busiUuid are plain strings. entBusiUuid shares its name with fields
     * on BusinessEntity and HomeOrderEntity.
     */
    private String label;
    private String entBusiUuid;
    private String busiUuid;
    // 支付状态
    private Integer payStatus;
    /**
     * isDenominated is a boxed Integer here but a primitive int on FareEntity, so only this one
     * can be null.
     */
    private Integer isDenominated;
    private String closeReason;
    // 是否虚拟号码
    private int isVrPhoneNum;
    // 虚拟号码的失效
    private int vrPhoneExprTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(Integer mainStatus) {
        this.mainStatus = mainStatus;
    }

    public Integer getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(Integer subStatus) {
        this.subStatus = subStatus;
    }

    /**
     * This field uses the CarType type, so how its values convert to and from JSON depends on that
     * type and on fastjson, not on this class.
     */
    public CarType getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(CarType typeTrip) {
        this.typeTrip = typeTrip;
    }

    public double getOriginalFare() {
        return originalFare;
    }

    public void setOriginalFare(double originalFare) {
        this.originalFare = originalFare;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    /**
     * The nested PassengerEntity is returned as stored. It is null when the response carries no
     * passenger object.
     */
    public PassengerEntity getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerEntity passenger) {
        this.passenger = passenger;
    }

    public OrderEvaluationEntity getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(OrderEvaluationEntity orderRate) {
        this.orderRate = orderRate;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public Double getActualFare() {
        return actualFare;
    }

    public void setActualFare(Double actualFare) {
        this.actualFare = actualFare;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public String getDestAddressDetail() {
        return destAddressDetail;
    }

    public void setDestAddressDetail(String destAddressDetail) {
        this.destAddressDetail = destAddressDetail;
    }

    public String getOriginAddressDetail() {
        return originAddressDetail;
    }

    public void setOriginAddressDetail(String originAddressDetail) {
        this.originAddressDetail = originAddressDetail;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public Double getCouponFare() {
        return couponFare;
    }

    public void setCouponFare(Double couponFare) {
        this.couponFare = couponFare;
    }

    public Double getServiceFare() {
        return serviceFare;
    }

    public void setServiceFare(Double serviceFare) {
        this.serviceFare = serviceFare;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    /**
     * The accessor pair is getIsNow/setIsNow, so bean-style mapping sees a property named isNow.
     * Renaming either accessor changes the key used in the round trip.
     */
    public boolean getIsNow() {
        return isNow;
    }

    public void setIsNow(boolean isNow) {
        this.isNow = isNow;
    }

    public long getDeparTime() {
        return deparTime;
    }

    public void setDeparTime(long deparTime) {
        this.deparTime = deparTime;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    /**
     * The stored JSONObject itself is returned, so changes a caller makes to it show up in this
     * order.
     */
    public JSONObject getDriver() {
        return driver;
    }

    public void setDriver(JSONObject driver) {
        this.driver = driver;
    }

    public String getCancelDescription() {
        return cancelDescription;
    }

    public void setCancelDescription(String cancelDescription) {
        this.cancelDescription = cancelDescription;
    }

    public Integer getWaitDuration() {
        return waitDuration;
    }

    /**
     * waitDuration is a boxed Integer, so an order with no reported wait keeps null rather than 0.
     */
    public void setWaitDuration(Integer waitDuration) {
        this.waitDuration = waitDuration;
    }

    public int getCancelObject() {
        return cancelObject;
    }

    public void setCancelObject(int cancelObject) {
        this.cancelObject = cancelObject;
    }

    public float getCancelFare() {
        return cancelFare;
    }

    public void setCancelFare(float cancelFare) {
        this.cancelFare = cancelFare;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }

    public String getBusiUuid() {
        return busiUuid;
    }

    public void setBusiUuid(String busiUuid) {
        this.busiUuid = busiUuid;
    }

    /**
     * payStatus is a boxed Integer. Compare it with equals, or unbox it after a null check,
     * because == on two Integers compares references outside the small cached range.
     */
    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Integer getIsDenominated() {
        return isDenominated;
    }

    public void setIsDenominated(Integer isDenominated) {
        this.isDenominated = isDenominated;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    /**
     * isVrPhoneNum and vrPhoneExprTime are plain ints, so both read 0 when omitted. The class
     * attaches no unit to the expiry value.
     */
    public int getIsVrPhoneNum() {
        return isVrPhoneNum;
    }

    public void setIsVrPhoneNum(int isVrPhoneNum) {
        this.isVrPhoneNum = isVrPhoneNum;
    }

    public int getVrPhoneExprTime() {
        return vrPhoneExprTime;
    }

    public void setVrPhoneExprTime(int vrPhoneExprTime) {
        this.vrPhoneExprTime = vrPhoneExprTime;
    }
}
