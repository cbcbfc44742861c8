/*
 * Holds one order as a flat bean for the order screens, filled from an OrderEntity by a fastjson
 * round trip in createFrom. Field names and @JSONField names decide which JSON key lands in which
 * field, so renaming a field or its annotation changes what createFrom copies without any compile
 * error. Most members are plain accessors. A few derive values: the *Str getters format fares to
 * one decimal, getOrigin and getDest build map points from the stored coordinates, and
 * getDepartTimeStr formats deparTime. No method touches more than its own field, so calls need no
 * particular order.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.core.CarType;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.OrderEvaluationEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.utils.DateFormatUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 订单统一数据模型
 */

public class OrderVO implements Serializable {
    private String uuid;

    /**
     * Boxed, like subStatus, so an order JSON without this key leaves null rather than 0; callers
     * must null-check before unboxing.
     */
    private Integer mainStatus;

    private Integer subStatus;
    //可叫车类型
    private CarType typeTrip;

    //折扣无关的价格
    private double originalFare;

    private int overTime;

    private PassengerEntity passenger;//乘客信息类

    /**
     * fastjson reads and writes this field under the key orderRate, so an entity's orderRate value
     * arrives here and nothing is read from a key named comment.
     */
    @JSONField(name = "orderRate")
    private OrderEvaluationEntity comment;

    /**
     * Primitive, so a missing totalFare key leaves 0.0 and getTotalFareStr prints 0.0, while the
     * boxed actualFare stays null in the same case.
     */
    private double totalFare;

    //实际费用
    private Double actualFare;

    private String carImgUrl;

    /**
     * The annotation names cross over: the JSON key destAddressDetail fills destAddress, while the
     * key destAddress fills destTitle below; originAddress and originTitle pair up the same way.
     */
    @JSONField(name = "destAddressDetail")
    private String destAddress;

    @JSONField(name = "originAddressDetail")
    private String originAddress;

    /**
     * Takes the plain destAddress key, so JSON with destAddress "X" gives getDestTitle() the value
     * "X".
     */
    @JSONField(name = "destAddress")
    private String destTitle;

    @JSONField(name = "originAddress")
    private String originTitle;

    private String cancelReason;

    private String remark;

    private String couponUuid;
    /**
     * Boxed like actualFare and serviceFare: a key absent from the JSON means null here, not zero.
     */
    private Double couponFare;

    private Double serviceFare;

    private Integer payType;
    private String couponRemark;

    /**
     * These default to 0.0, so an OrderVO built from a null order gives getOrigin and getDest a
     * point at latitude 0, longitude 0.
     */
    private double originLat;
    private double originLng;
    private double destLat;
    private double destLng;

    private boolean isNow;

    /**
     * getDepartTimeStr formats this field, not departTime; the two are held and set separately.
     */
    private long deparTime;

    private long departTime;//用车时间

    private DriverVO driver;

    private String cancelDescription;//取消订单类型说明

    /**
     * 等待时长
     */
    private Integer waitDuration;

    private int cancelObject;//取消订单角色

    private float cancelFare;//取消费用

    private String label;

    private String entBusiUuid;

    private String busiUuid;

    private Integer payStatus;//支付状态

    private Integer isDenominated;

    private String closeReason;

    private int isVrPhoneNum;//是否虚拟号码

    private int vrPhoneExprTime;//虚拟号码的失效

    private transient LatLng origin;

    private transient LatLng dest;

    /**
     * Serializes the entity to a JSON string and parses it back as OrderVO, so each value moves by
     * JSON key: keys with no matching field are dropped, and fields with no key keep their
     * defaults (0, false or null). A null order yields a fresh empty OrderVO rather than null, so
     * callers always get an object.
     */
    public static OrderVO createFrom(OrderEntity order) {
        if (order == null) return new OrderVO();

        return JSON.parseObject(JSON.toJSONString(order), OrderVO.class);

    }

    public double getOriginalFare() {
        return originalFare;
    }

    public void setOriginalFare(double originalFare) {
        this.originalFare = originalFare;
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

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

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

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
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

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public PassengerEntity getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerEntity passenger) {
        this.passenger = passenger;
    }


    public String getCancelDescription() {
        return cancelDescription;
    }

    public void setCancelDescription(String cancelDescription) {
        this.cancelDescription = cancelDescription;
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

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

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


    public DriverVO getDriver() {
        return driver;
    }

    public void setDriver(DriverVO driver) {
        this.driver = driver;
    }

    public boolean isNow() {
        return isNow;
    }

    public void setIsNow(boolean now) {
        isNow = now;
    }

    public OrderEvaluationEntity getComment() {
        return comment;
    }

    public void setComment(OrderEvaluationEntity comment) {
        this.comment = comment;
    }

    public Double getServiceFare() {
        return serviceFare;
    }

    public void setServiceFare(Double serviceFare) {
        this.serviceFare = serviceFare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Double getActualFare() {
        return actualFare;
    }

    /**
     * Formats to one decimal with String.format in the default locale, e.g. 12.34 becomes 12.3 and
     * 25 becomes 25.0; a null actualFare prints the text null, as Formatter does for null
     * arguments.
     */
    public String getActualFareStr() {
        return String.format("%.01f", actualFare);
    }

    public void setActualFare(Double actualFare) {
        this.actualFare = actualFare;
    }

    public double getTotalFare() {
        return totalFare;
    }

    /**
     * Same one-decimal format as getActualFareStr, but totalFare is primitive, so the result is
     * never the text null.
     */
    public String getTotalFareStr() {
        return String.format("%.01f", totalFare);
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }


    public CarType getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(CarType typeTrip) {
        this.typeTrip = typeTrip;
    }


    public Double getCouponFare() {
        return couponFare;
    }

    /**
     * One-decimal format of couponFare: 3.5 prints as 3.5, and null prints as null.
     */
    public String getCouponFareStr() {
        return String.format("%.01f", couponFare);
    }

    public void setCouponFare(Double couponFare) {
        this.couponFare = couponFare;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(Integer waitDuration) {
        this.waitDuration = waitDuration;
    }

    /**
     * Built fresh on each call from originLat and originLng, so a later setOriginLat shows up in
     * the next result.
     */
    public LatLng getOrigin() {
        return new LatLng(originLat, originLng);
    }

    /**
     * Like getOrigin, a new point from destLat and destLng on every call.
     */
    public LatLng getDest() {
        return new LatLng(destLat, destLng);
    }

    @JSONField(deserialize = false) // fastjson can't build a LatLng (no default constructor) from a "dest" key
    public void setDest(LatLng dest) {
        this.dest = dest;
        this.destLat = dest.latitude;
        this.destLng = dest.longitude;
    }

    public long getDeparTime() {
        return deparTime;
    }

    public void setDeparTime(long deparTime) {
        this.deparTime = deparTime;
    }

    /**
     * Passes deparTime to DateFormatUtils.format; if deparTime was never set, the value formatted
     * is 0.
     */
    public String getDepartTimeStr() {
        return DateFormatUtils.format(this.deparTime);

    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public String getDestTitle() {
        return destTitle;
    }

    public void setDestTitle(String destTitle) {
        this.destTitle = destTitle;
    }
}
