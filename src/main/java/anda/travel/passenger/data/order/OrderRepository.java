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
    private final OrderService localSource;
    private final OrderService remoteSource;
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
    public Observable<String> requestDriver(String accessToken, String orderNo, int serviceType) {
        return remoteSource.requestDriver(accessToken, orderNo, serviceType);
    }

    @Override
    public Observable<String> requestOrder(String src, String dest) {
        return remoteSource.requestOrder(src, dest);
    }

    @Override
    public Observable<String> rateOrder(String accessToken, String orderNo, int rate) {
        return remoteSource.rateOrder(accessToken, orderNo, rate);
    }

    @Override
    public Observable<OrderEntity> getOrder(String oid, String orderNo) {
        return Observable.concat(localSource.getOrder(oid, orderNo),
                remoteSource.getOrder(oid, orderNo)
                        .doOnNext(localSource::onOrderChanged))
                .takeFirst(OrderRepository::isOrderPresent);
    }

    @Override
    public void onOrderChanged(OrderEntity order) {
    }

    private static Boolean isOrderPresent(OrderEntity o) {
        return o != null;
    }

    @Override
    public Observable<HomeOrderEntity> getHomeOrders() {
        if (!loginManager.isLoggedIn()) {
            // 未登录
            return Observable.empty();
        } else  {
            return remoteSource.getHomeOrders();
        }
    }

    @Override
    public Observable<RouteEntity> getRoute(int orderType) {
        return remoteSource.getRoute(orderType);
    }

    @Override
    public Observable<ArrayList<OrderInvoiceEntity>> getInvoices(int userType) {
        return remoteSource.getInvoices(userType);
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
        localSource.setOrderId(orderId);
    }

    @Override
    public Observable<String> evaluateOrder(String accessToken, String rates, String orderNo) {
        return remoteSource.evaluateOrder(accessToken, rates, orderNo);
    }

    @Override
    public Observable<String> getPayStatus(String orderNo) {
        return remoteSource.getPayStatus(orderNo);
    }

    @Override
    public Observable<String> cancelOrderRequest(String reason, String orderNo) {
        return remoteSource.cancelOrderRequest(reason, orderNo);
    }

    @Override
    public Observable<String> confirmOrder(String accessToken, String orderNo) {
        return remoteSource.confirmOrder(accessToken, orderNo);
    }

    @Override
    public Observable<WechatEntity> getWechatPayInfo(String accessToken, String orderNo, String couponNo) {
        return remoteSource.getWechatPayInfo(accessToken, orderNo, couponNo);
    }

    @Override
    public Observable<String> payOrder(String accessToken, int payMoc, String orderNo, String couponNo) {
        return remoteSource.payOrder(accessToken, payMoc, orderNo, couponNo);
    }

    @Override
    public Observable<CommentEntity> getComment(String orderNo) {
        return remoteSource.getComment(orderNo);
    }

    @Override
    public Observable<FareEntity> getFareEstimate(String cityCode, String start, String
            end) {
        return remoteSource.getFareEstimate(cityCode, start, end);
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
    public Observable<OrderEntity> updateOrder(String orderNo, SaveOrderParam params) {
        return remoteSource.updateOrder(orderNo, params);
    }

    @Override
    public Observable<DriverDetailEntity> getDriverDetail(String orderNo) {
        return remoteSource.getDriverDetail(orderNo);
    }

    @Override
    public Observable<WaitEntity> getWaitFee(String orderNo) {
        return remoteSource.getWaitFee(orderNo);
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> getEvaluations(String orderNo, int currentIndex) {
        return remoteSource.getEvaluations(orderNo, currentIndex);
    }

    @Override
    public Observable<List<RealPointEntity>> getRealPoints(String driverId) {
        return remoteSource.getRealPoints(driverId);
    }

    @Override
    public Observable<CashPayEntity> getCashPay(String orderNo) {
        return remoteSource.getCashPay(orderNo);
    }

    @Override
    public Observable<String> checkOrderState(String orderNo, int orderType) {
        return null;
    }

    public Observable<OrderEntity> saveOrder(String orderNo, SaveOrderParam params) {
        return updateOrder(orderNo, params);
    }

    public Observable<WaitEntity> getWaitFare(String orderNo) {
        return getWaitFee(orderNo);
    }

    public Observable<String> callPolice(String orderNo) {
        return getPayStatus(orderNo);
    }

    public Observable<String> payOrder(String orderNo, String couponNo) {
        return cancelOrderRequest(orderNo, couponNo);
    }

    public Observable<String> getPayInfo(String orderNo, String couponNo) {
        return confirmOrder(orderNo, couponNo);
    }

    public Observable<WechatEntity> getWechatPay(String orderNo, String couponNo, String ip) {
        return getWechatPayInfo(orderNo, couponNo, ip);
    }

    public Observable<String> comment(String orderNo, int level, String content, String tagIds) {
        return payOrder(orderNo, level, content, tagIds);
    }

    public Observable<FareEntity> getFare(String cityCode, String start, String end) {
        return getFareEstimate(cityCode, start, end);
    }
}
