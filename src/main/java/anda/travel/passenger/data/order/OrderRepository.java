/*
 * Order data access that chooses between an in-memory source and a remote source. Most calls go
 * straight to the remote source. getOrder reads the memory copy first and falls back to the
 * network, storing what the network returns. getHomeOrders first checks login state, and
 * setOrderId is passed to the memory source only.
 */
package anda.travel.passenger.data.order;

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
import anda.travel.passenger.data.order.memory.MemoryOrderRepository;
import anda.travel.passenger.data.order.remote.RemoteOrderRepository;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.params.SaveOrderParam;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class OrderRepository implements OrderService {
    /**
     * In-memory source; here it is used only for getOrder, onOrderChanged and setOrderId.
     */
    private final OrderService localSource;
    private final OrderService remoteSource;
    /**
     * Used only by getHomeOrders to skip the request when no user is logged in.
     */
    private final AccountServiceImpl loginManager;

    @Inject
    public OrderRepository(MemoryOrderRepository localSource, RemoteOrderRepository remoteSource,
                           AccountServiceImpl loginManager) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.loginManager = loginManager;
    }

    @Override
    public Observable<OrderEntity> saveOrder(SaveOrderParam params) {
        return remoteSource.saveOrder(params);
    }

    @Override
    public Observable<String> changeOrderStatus(String orderUuid, String busiUuid, int status) {
        return remoteSource.changeOrderStatus(orderUuid, busiUuid, status);
    }

    @Override
    public Observable<String> cancelOrder(String orderUuid, String cancelMsg) {
        return remoteSource.cancelOrder(orderUuid, cancelMsg);
    }

    @Override
    public Observable<String> confirmCancel(String orderUuid, String commentTag, int score) {
        return remoteSource.confirmCancel(orderUuid, commentTag, score);
    }

    @Override
    public Observable<OrderEntity> getOrder(String oid, String orderNo) {
        // concat subscribes to the remote call only after the local one completes; when the local
        // source emits a non-null order, takeFirst ends the stream and no network request is made.
        return Observable.concat(localSource.getOrder(oid, orderNo),
                remoteSource.getOrder(oid, orderNo)
                        .doOnNext(localSource::onOrderChanged))
                .takeFirst(OrderRepository::isOrderPresent);
    }

    /**
     * Does nothing here; caching happens through localSource.onOrderChanged inside getOrder.
     */
    @Override
    public void onOrderChanged(OrderEntity order) {
    }

    private static Boolean isOrderPresent(OrderEntity o) {
        return o != null;
    }

    @Override
    public Observable<HomeOrderEntity> getHomeOrders() {
        // When logged out, subscribers get completion with no items and no request is sent.
        if (!loginManager.isLoggedIn()) {
            // 未登录
            return Observable.empty();
        } else  {
            return remoteSource.getHomeOrders();
        }
    }

    @Override
    public Observable<RouteEntity> getRoute(int page) {
        return remoteSource.getRoute(page);
    }

    @Override
    public Observable<ArrayList<OrderInvoiceEntity>> getInvoices(int page) {
        return remoteSource.getInvoices(page);
    }

    @Override
    public Observable<String> getOrderStatus(int userType, int orderId) {
        return remoteSource.getOrderStatus(userType, orderId);
    }

    @Override
    public Observable<OrderEntity> getCurrentOrder(int orderType) {
        return remoteSource.getCurrentOrder(orderType);
    }

    @Override
    public void setOrderId(String orderId) {
        // The id goes only to the memory source; the remote source is not told.
        localSource.setOrderId(orderId);
    }

    @Override
    public Observable<String> evaluateOrder(String orderUuid, String comment, String commentTag) {
        return remoteSource.evaluateOrder(orderUuid, comment, commentTag);
    }

    @Override
    public Observable<String> callPolice(String orderUuid) {
        return remoteSource.callPolice(orderUuid);
    }

    @Override
    public Observable<String> payOrder(String orderUuid, String couponUuid) {
        return remoteSource.payOrder(orderUuid, couponUuid);
    }

    @Override
    public Observable<String> getPayInfo(String orderUuid, String couponUuid) {
        return remoteSource.getPayInfo(orderUuid, couponUuid);
    }

    @Override
    public Observable<WechatEntity> getWechatPayInfo(String orderUuid, String couponUuid, String ip) {
        return remoteSource.getWechatPayInfo(orderUuid, couponUuid, ip);
    }

    @Override
    public Observable<String> comment(String orderUuid, int score, String comment, String commentTag) {
        return remoteSource.comment(orderUuid, score, comment, commentTag);
    }

    @Override
    public Observable<CommentEntity> getComment(String orderNo) {
        return remoteSource.getComment(orderNo);
    }

    @Override
    public Observable<FareEntity> getFareEstimate(String busiUuid, String orderUuid, String
            couponUuid) {
        return remoteSource.getFareEstimate(busiUuid, orderUuid, couponUuid);
    }

    @Override
    public Observable<CancelEntity> getCancelInfo(String orderNo) {
        return remoteSource.getCancelInfo(orderNo);
    }

    @Override
    public Observable<WaitEntity> getWaitInfo(String orderNo) {
        return remoteSource.getWaitInfo(orderNo);
    }

    @Override
    public Observable<OrderEntity> saveOrder(String busiUuid, SaveOrderParam params) {
        return remoteSource.saveOrder(busiUuid, params);
    }

    @Override
    public Observable<DriverDetailEntity> getDriverDetail(String driverUuid) {
        return remoteSource.getDriverDetail(driverUuid);
    }

    @Override
    public Observable<WaitEntity> getWaitFee(String orderNo) {
        return remoteSource.getWaitFee(orderNo);
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> getEvaluations(String driverUuid, int page) {
        return remoteSource.getEvaluations(driverUuid, page);
    }

    @Override
    public Observable<List<RealPointEntity>> getRealPoints(String orderUuid) {
        return remoteSource.getRealPoints(orderUuid);
    }

    @Override
    public Observable<CashPayEntity> getCashPay(String orderNo) {
        return remoteSource.getCashPay(orderNo);
    }

    @Override
    public Observable<String> checkOrderState(String orderNo, int orderType) {
        return null;
    }

    /**
     * getWaitFare, getWechatPay and getFare are extra names that just delegate to getWaitFee,
     * getWechatPayInfo and getFareEstimate.
     */
    public Observable<WaitEntity> getWaitFare(String orderNo) {
        return getWaitFee(orderNo);
    }

    public Observable<WechatEntity> getWechatPay(String orderUuid, String couponUuid, String ip) {
        return getWechatPayInfo(orderUuid, couponUuid, ip);
    }

    public Observable<FareEntity> getFare(String busiUuid, String orderUuid, String couponUuid) {
        return getFareEstimate(busiUuid, orderUuid, couponUuid);
    }
}
