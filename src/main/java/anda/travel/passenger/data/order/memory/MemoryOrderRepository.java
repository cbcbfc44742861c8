/*
 * Holds orders in memory, in a HashMap keyed by each order's uuid. onOrderChanged writes an order
 * in, getOrder reads it back, and setOrderId removes the entry with the given key. That map is the
 * only state. The class is marked @Singleton, so every caller injected from a scoped graph shares
 * the same map. HashMap is not synchronized, so calls from several threads need coordination from
 * outside this class.
 */
package anda.travel.passenger.data.order.memory;

import anda.travel.passenger.data.entity.CancelEntity;
import anda.travel.passenger.data.entity.CashPayEntity;
import anda.travel.passenger.data.entity.CommentEntity;
import anda.travel.passenger.data.entity.DriverDetailEntity;
import anda.travel.passenger.data.entity.FareEntity;
import anda.travel.passenger.data.entity.HomeOrderEntity;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.OrderEvaluationEntity;
import anda.travel.passenger.data.entity.OrderInvoiceEntity;
import anda.travel.passenger.data.entity.RealPointEntity;
import anda.travel.passenger.data.entity.RouteEntity;
import anda.travel.passenger.data.entity.WaitEntity;
import anda.travel.passenger.data.entity.WechatEntity;
import anda.travel.passenger.data.order.OrderService;
import anda.travel.passenger.data.params.SaveOrderParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class MemoryOrderRepository implements OrderService {


    /**
     * Each order is stored under its own uuid. A second onOrderChanged with the same uuid replaces
     * the earlier entity, and onOrderChanged is the only method here that adds entries.
     */
    private Map<String, OrderEntity> orders = new HashMap<>();

    @Inject
    public MemoryOrderRepository() {

    }

    @Override
    public Observable<OrderEntity> getOrder(String token, String uuid) {
        // The key is checked first, so an unknown uuid yields an Observable that completes without
        // emitting anything. The token argument plays no part in the lookup.
        if (!orders.containsKey(uuid)) {
            return Observable.empty();
        }
        // Emits the stored entity itself, so a subscriber receives the same instance that was last
        // passed to onOrderChanged for this uuid.
        return Observable.just(orders.get(uuid));
    }

    @Override
    public void onOrderChanged(OrderEntity order) {
        // The key comes from order.getUuid(). A null order throws NullPointerException here, while
        // a null uuid is stored under HashMap's null key.
        orders.put(order.getUuid(), order);
    }

    @Override
    public void setOrderId(String orderId) {
        // Drops the entry keyed by orderId, so a later getOrder for that id completes empty.
        // Removing a key that is not present changes nothing.
        orders.remove(orderId);
    }

    @Override
    public Observable<String> getOrderStatus(int orderStatus, int orderMode) {
        return null;
    }

    @Override
    public Observable<OrderEntity> saveOrder(SaveOrderParam param) {
        return null;
    }

    @Override
    public Observable<String> checkOrderState(String orderUuid, int orderType) {
        return null;
    }

    @Override
    public Observable<HomeOrderEntity> getHomeOrders() {
        return null;
    }

    @Override
    public Observable<String> comment(String orderUuid, int score, String comment, String commentTag) {
        return null;
    }

    @Override
    public Observable<OrderEntity> saveOrder(String busiUuid, SaveOrderParam param) {
        return null;
    }

    @Override
    public Observable<String> cancelOrder(String orderUuid, String cancelMsg) {
        return null;
    }

    @Override
    public Observable<String> evaluateOrder(String orderUuid, String comment, String commentTag) {
        return null;
    }

    @Override
    public Observable<String> changeOrderStatus(String orderUuid, String busiUuid, int status) {
        return null;
    }

    @Override
    public Observable<ArrayList<OrderInvoiceEntity>> getInvoices(int page) {
        return null;
    }

    @Override
    public Observable<String> callPolice(String orderUuid) {
        return null;
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> getEvaluations(String driverUuid, int page) {
        return null;
    }

    @Override
    public Observable<String> confirmCancel(String orderUuid, String commentTag, int score) {
        return null;
    }

    @Override
    public Observable<WechatEntity> getWechatPayInfo(String orderUuid, String couponUuid, String ip) {
        return null;
    }

    @Override
    public Observable<OrderEntity> getCurrentOrder(int orderType) {
        return null;
    }

    @Override
    public Observable<CommentEntity> getComment(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> payOrder(String orderUuid, String couponUuid) {
        return null;
    }

    @Override
    public Observable<RouteEntity> getRoute(int page) {
        return null;
    }

    @Override
    public Observable<FareEntity> getFareEstimate(String busiUuid, String orderUuid, String couponUuid) {
        return null;
    }

    @Override
    public Observable<CancelEntity> getCancelInfo(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> getPayInfo(String orderUuid, String couponUuid) {
        return null;
    }

    @Override
    public Observable<WaitEntity> getWaitInfo(String orderUuid) {
        return null;
    }

    @Override
    public Observable<DriverDetailEntity> getDriverDetail(String driverUuid) {
        return null;
    }

    @Override
    public Observable<WaitEntity> getWaitFee(String orderUuid) {
        return null;
    }

    @Override
    public Observable<List<RealPointEntity>> getRealPoints(String orderUuid) {
        return null;
    }

    @Override
    public Observable<CashPayEntity> getCashPay(String orderUuid) {
        return null;
    }
}
