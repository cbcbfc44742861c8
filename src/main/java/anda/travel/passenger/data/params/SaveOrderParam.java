/*
 * Order-creation parameters built in one step by the static createFrom. It copies the address
 * text, title, city and coordinates from two AddressEntity objects and takes the remaining values
 * straight from its arguments. After construction only the passenger name and mobile can be
 * changed, through their setters. Every other field is read-only through getters.
 */
package anda.travel.passenger.data.params;

import anda.travel.passenger.data.entity.AddressEntity;

import com.amap.api.maps.model.LatLng;

/**
 * 下单参数。
 */
public class SaveOrderParam {
    // 实时单（否则为预约单）
    private boolean now;
    private String originAddress;
    private String originTitle;
    private String originCity;
    private LatLng originLatlng;
    private String originAdCode;
    private String originPoi;
    private String destAddress;
    private String destTitle;
    private String destCity;
    private LatLng destLatlng;
    private String destAdCode;
    private String destPoi;
    // 实际乘车人
    private String actualName;
    private String actualMobile;
    // 捎话 / 备注
    private String words;
    // 调度费（小费）
    private double serviceFare;
    // 预约用车时间
    private long departTime;
    // 车辆级别 uuid
    private String carType;
    // 预估里程 km
    private float planTrip;
    // 预估费用
    private double planFare;
    // 预估时长 ms
    private long planTime;
    private int isValuation;
    private String benefitUuid;

    /**
     * @param start           起点
     * @param end             终点
     * @param reservation     是否预约单
     * @param appointmentTime 预约用车时间
     * @param serviceFare     调度费
     * @param words           捎话 / 备注
     * @param actualName      乘车人姓名
     * @param actualMobile    乘车人手机号
     * @param carType         车辆级别 uuid
     * @param planTrip        预估里程 km
     * @param planFare        预估费用
     * @param planTime        预估时长 ms
     * @param originAdCode    起点区划代码
     * @param destAdCode      终点区划代码
     * @param isValuation     计价类型
     * @param benefitUuid     优惠 uuid
     * @param originPoi       起点 POI
     * @param destPoi         终点 POI
     */
    public static SaveOrderParam createFrom(AddressEntity start, AddressEntity end, boolean reservation,
                                            long appointmentTime, double serviceFare, String words,
                                            String actualName, String actualMobile, String carType,
                                            float planTrip, double planFare, long planTime,
                                            String originAdCode, String destAdCode, int isValuation,
                                            String benefitUuid, String originPoi, String destPoi) {
        // Neither start nor end is checked for null, so a null address throws a
        // NullPointerException at its first getter call.
        SaveOrderParam param = new SaveOrderParam();
        // The flag is inverted. For example, reservation = true stores now = false, and isNow()
        // then reports a booked order.
        param.now = !reservation;
        param.originAddress = start.getAddress();
        param.originTitle = start.getTitle();
        param.originCity = start.getCity();
        // A new LatLng is built from the entity's separate lat and lng values. The dest side below
        // does the same.
        param.originLatlng = new LatLng(start.getLat(), start.getLng());
        // Area codes and POIs come from their own arguments, not from the AddressEntity, so the
        // caller must keep them consistent with start and end.
        param.originAdCode = originAdCode;
        param.originPoi = originPoi;
        param.destAddress = end.getAddress();
        param.destTitle = end.getTitle();
        param.destCity = end.getCity();
        param.destLatlng = new LatLng(end.getLat(), end.getLng());
        param.destAdCode = destAdCode;
        param.destPoi = destPoi;
        param.actualName = actualName;
        param.actualMobile = actualMobile;
        param.words = words;
        param.serviceFare = serviceFare;
        // The appointment time is stored whatever the reservation flag is, so for a real-time
        // order departTime holds whatever value the caller passed.
        param.departTime = appointmentTime;
        param.carType = carType;
        param.planTrip = planTrip;
        param.planFare = planFare;
        param.planTime = planTime;
        param.isValuation = isValuation;
        param.benefitUuid = benefitUuid;
        return param;
    }

    public boolean isNow() {
        return now;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public String getOriginCity() {
        return originCity;
    }

    public LatLng getOriginLatlng() {
        return originLatlng;
    }

    public String getOriginAdCode() {
        return originAdCode;
    }

    public String getOriginPoi() {
        return originPoi;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getDestTitle() {
        return destTitle;
    }

    public String getDestCity() {
        return destCity;
    }

    public LatLng getDestLatlng() {
        return destLatlng;
    }

    public String getDestAdCode() {
        return destAdCode;
    }

    public String getDestPoi() {
        return destPoi;
    }

    public String getActualName() {
        return actualName;
    }

    /**
     * The passenger name and mobile are the only fields with setters, so they can be replaced
     * after createFrom. An example use is switching the rider once the order parameters already
     * exist.
     */
    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getActualMobile() {
        return actualMobile;
    }

    public void setActualMobile(String actualMobile) {
        this.actualMobile = actualMobile;
    }

    public String getWords() {
        return words;
    }

    public double getServiceFare() {
        return serviceFare;
    }

    public long getDepartTime() {
        return departTime;
    }

    public String getCarType() {
        return carType;
    }

    public float getPlanTrip() {
        return planTrip;
    }

    public double getPlanFare() {
        return planFare;
    }

    public long getPlanTime() {
        return planTime;
    }

    public int getIsValuation() {
        return isValuation;
    }

    public String getBenefitUuid() {
        return benefitUuid;
    }
}
