/*
 * Holds, in memory and as one shared object, the home screen's current business line, which home
 * page is showing, and the order draft being filled in: passenger, start and end addresses,
 * appointment time, words and tags for the driver, passenger count, coupon, and the created
 * order's uuid. Callers fill the draft through the setters and read parts of it back through the
 * getters. reset() clears the draft when the user returns home but leaves the business line alone.
 */
package anda.travel.passenger.data.business;

import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.route.RouteRepository;
import anda.travel.passenger.module.home.HomePage;
import anda.travel.passenger.module.vo.AddressVO;
import anda.travel.passenger.module.vo.PassengerVO;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 首页当前业务线、页面与下单草稿（起终点、乘车人、用车时间、给司机的话、券）
 */
@Singleton
public class BusinessRepository {

    private final Context context;
    private final RouteRepository routeRepository;
    private final OrderRepository orderRepository;

    /**
     * getCurrentBusiness/setCurrentBusiness and getBusiness/setBusiness both read and write this
     * one field, so a value set through either pair is seen by both.
     */
    private BusinessEntity currentBusiness;
    /**
     * Starts at HomePage.HOME, and reset() puts it back there.
     */
    private HomePage homePage = HomePage.HOME;
    private boolean fromHome;
    private PassengerVO passenger;
    private AddressVO startAddress;
    private AddressVO endAddress;
    private double fareValue;
    /**
     * Zero means no time has been chosen. Any positive value marks the draft as a booked trip in
     * isReservation.
     */
    private long appointmentTime;
    private String orderExtra;
    /**
     * The caller's list reference is stored as is, so later changes to that list also show here.
     */
    private ArrayList<String> orderExtraTags;
    private int passengerCount;
    private String couponUuid;
    private int couponCount;
    private String orderUuid;
    private boolean orderCreated;

    @Inject
    public BusinessRepository(Context context, RouteRepository routeRepository, OrderRepository orderRepository) {
        this.context = context;
        this.routeRepository = routeRepository;
        this.orderRepository = orderRepository;
    }

    public BusinessEntity getCurrentBusiness() {
        return currentBusiness;
    }

    public void setCurrentBusiness(BusinessEntity business) {
        this.currentBusiness = business;
    }

    public BusinessEntity getBusiness() {
        return currentBusiness;
    }

    public void setBusiness(BusinessEntity business) {
        this.currentBusiness = business;
    }

    public HomePage getHomePage() {
        return homePage;
    }

    public void setHomePage(HomePage homePage) {
        this.homePage = homePage;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public PassengerVO getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerVO passenger) {
        this.passenger = passenger;
    }

    public AddressVO getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(AddressVO startAddress) {
        this.startAddress = startAddress;
    }

    public AddressVO getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(AddressVO endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * 调度费（下单的 serviceFare）
     */
    public double getFareValue() {
        return fareValue;
    }

    /**
     * 选了用车时间即为预约单
     */
    public boolean isReservation() {
        // Example: 0 (the default, or after reset) gives false, which is a real-time order. Any
        // positive time gives true. A negative value also gives false.
        return appointmentTime > 0;
    }

    public long getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(long appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    /**
     * 给司机的话（由 setOrderExtra 保存）
     */
    public String getOrderExtra() {
        return orderExtra;
    }

    /**
     * 保存给司机的话
     */
    public void setOrderExtra(String words) {
        this.orderExtra = words;
    }

    /**
     * 给司机的话里选中的标签
     */
    public ArrayList<String> getOrderExtraTags() {
        return orderExtraTags;
    }

    public void setOrderExtraTags(ArrayList<String> orderExtraTags) {
        this.orderExtraTags = orderExtraTags;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setOrderCreated(boolean orderCreated) {
        this.orderCreated = orderCreated;
    }

    /**
     * 回到首页：清空下单草稿，保留当前业务线
     */
    public void reset() {
        // Each draft field goes back to its Java default. After this, the address, passenger and
        // words getters return null, and isReservation() returns false.
        homePage = HomePage.HOME;
        fromHome = false;
        passenger = null;
        startAddress = null;
        endAddress = null;
        fareValue = 0;
        appointmentTime = 0;
        orderExtra = null;
        orderExtraTags = null;
        passengerCount = 0;
        couponUuid = null;
        couponCount = 0;
        // orderUuid and orderCreated are cleared together, so a new draft never carries the
        // previous order's id.
        orderUuid = null;
        orderCreated = false;
    }
}
