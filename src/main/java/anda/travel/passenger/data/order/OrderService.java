/*
 * Contract for order operations: placing, cancelling and rating orders, payment and fare queries,
 * driver details, route and invoice paging, and tracking points. Each query returns an rx
 * Observable that the caller subscribes to. The two void methods update client-side order state
 * rather than making a request. OrderRepository implements it by combining an in-memory source
 * with a remote source.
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
import anda.travel.passenger.data.params.SaveOrderParam;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface OrderService {

    Observable<String> comment(String orderUuid, int score, String comment, String commentTag);

    Observable<String> cancelOrder(String orderUuid, String cancelMsg);

    Observable<String> changeOrderStatus(String orderUuid, String busiUuid, int status);

    Observable<String> getPayInfo(String orderUuid, String couponUuid);

    Observable<String> payOrder(String orderUuid, String couponUuid);

    Observable<CashPayEntity> getCashPay(String orderNo);

    Observable<String> confirmCancel(String orderUuid, String commentTag, int score);

    Observable<String> evaluateOrder(String orderUuid, String comment, String commentTag);

    Observable<WechatEntity> getWechatPayInfo(String orderUuid, String couponUuid, String ip);

    Observable<String> getOrderStatus(int userType, int orderStatus);

    Observable<WaitEntity> getWaitInfo(String orderNo);

    Observable<WaitEntity> getWaitFee(String orderNo);

    Observable<FareEntity> getFareEstimate(String busiUuid, String orderUuid, String couponUuid);

    Observable<ArrayList<OrderInvoiceEntity>> getInvoices(int page);

    /**
     * In OrderRepository this is the only query that checks the memory source before the network.
     */
    Observable<OrderEntity> getOrder(String oid, String orderNo);

    Observable<OrderEntity> getCurrentOrder(int userType);

    Observable<DriverDetailEntity> getDriverDetail(String driverUuid);

    Observable<List<OrderEvaluationEntity>> getEvaluations(String driverUuid, int page);

    Observable<CancelEntity> getCancelInfo(String orderNo);

    Observable<CommentEntity> getComment(String orderNo);

    /**
     * Two saveOrder overloads exist; this one has no busiUuid, while the other takes busiUuid
     * first.
     */
    Observable<OrderEntity> saveOrder(SaveOrderParam params);

    Observable<OrderEntity> saveOrder(String busiUuid, SaveOrderParam param);

    Observable<String> checkOrderState(String orderNo, int userType);

    Observable<String> callPolice(String orderUuid);

    Observable<RouteEntity> getRoute(int page);

    Observable<List<RealPointEntity>> getRealPoints(String orderUuid);

    /**
     * OrderRepository returns an empty Observable here when no user is logged in.
     */
    Observable<HomeOrderEntity> getHomeOrders();

    /**
     * Callback for a changed order; OrderRepository leaves it empty and forwards getOrder's remote
     * results to its memory source through this method.
     */
    void onOrderChanged(OrderEntity order);

    /**
     * OrderRepository forwards the id only to its memory source.
     */
    void setOrderId(String oid);
}
