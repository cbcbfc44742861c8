/*
 * Implements OrderService by forwarding each call to one of three API interfaces and returning
 * that call's Observable. Many requests start from the map returned by
 * userLocationParams.getLocParamsBuilder(), and the method then adds its own keys to it. When that
 * builder returns null, most of these methods return Observable.empty(), which completes with no
 * item and sends no request. Orders are created in two ways: a positional-argument call chosen by
 * isNow, and a map-based call that also rewrites the SaveOrderParam it is given.
 */
package anda.travel.passenger.data.order.remote;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.api.OrderApiService;
import anda.travel.passenger.api.OrderTripApi;
import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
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
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.utils.PreferenceHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RemoteOrderRepository implements OrderService {

    /**
     * Order endpoints: creation by argument list, status changes, cancellation, detail, home
     * status, route and invoice pages, fare, cancel and wait details, and track points.
     */
    private final OrderApiService apiService;

    /**
     * Serves evaluation submission, police calls, balance, Alipay, WeChat and cash payment
     * requests, comments, driver detail and driver evaluations.
     */
    private final PassengerApi payApi;
    /**
     * Serves the map-based realtime and reservation trip creation in saveOrder(busiUuid, param),
     * and the wait fee lookup.
     */
    private final OrderTripApi tripApi;
    private final BusinessManager businessManager;
    /**
     * Each map-based request starts from this builder's result. The methods below write their own
     * keys into that map, so it must be one the caller is free to modify.
     */
    private final UserLocationParams userLocationParams;
    /**
     * Read through RetrofitRequestTool.getPhone to compare the phone number stored in preferences
     * with the passenger phone in saveOrder(busiUuid, param).
     */
    private final PreferenceHelper prefs;

    private Observable<OrderEntity> cachedOrder;
    private long cacheTimestamp;
    private String cachedOrderUuid;


    @Inject
    public RemoteOrderRepository(OrderApiService apiService,
                                 PassengerApi payApi,
                                 OrderTripApi tripApi,
                                 BusinessManager businessManager,
                                 UserLocationParams userLocationParams,
                                 PreferenceHelper prefs) {
        this.apiService = apiService;
        this.payApi = payApi;
        this.tripApi = tripApi;
        this.businessManager = businessManager;
        this.userLocationParams = userLocationParams;
        this.prefs = prefs;
    }

    @Override
    public Observable<OrderEntity> saveOrder(SaveOrderParam param) {
        // isNow selects the realtime endpoint. Otherwise the appointment call is used, and only
        // that call also passes getDepartTime. Both calls read latitude and longitude from the two
        // LatLng objects, so a null origin or destination LatLng throws before any request is
        // made.
        if (param.isNow()) {
            return apiService.addRealtimeOrder(param.getOriginAddress(),
                    param.getOriginTitle(),
                    param.getOriginCity(),
                    param.getOriginLatlng().latitude,
                    param.getOriginLatlng().longitude,
                    param.getDestAddress(),
                    param.getDestTitle(),
                    param.getDestCity(),
                    param.getDestLatlng().latitude,
                    param.getDestLatlng().longitude,
                    param.getActualName(),
                    param.getActualMobile(),
                    param.getWords(),
                    param.getServiceFare());
        }

        return apiService.addAppointment(param.getOriginAddress(),
                param.getOriginTitle(),
                param.getOriginCity(),
                param.getOriginLatlng().latitude,
                param.getOriginLatlng().longitude,
                param.getDestAddress(),
                param.getDestTitle(),
                param.getDestCity(),
                param.getDestLatlng().latitude,
                param.getDestLatlng().longitude,
                param.getActualName(),
                param.getActualMobile(),
                param.getDepartTime(),
                param.getWords(),
                param.getServiceFare());

    }

    @Override
    public Observable<String> getOrderStatus(int orderStatus, int orderMode) {
        return null;
    }


    @Override
    public Observable<String> changeOrderStatus(String orderUuid, String busiUuid, int status) {
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params != null) {
            // Adds orderUuid and the integer status under those key names to the location map.
            params.put("orderUuid", orderUuid);
            params.put("status", status);
        }
        return apiService.changeOrderStatus(params);
    }

    @Override
    public Observable<String> cancelOrder(String orderUuid, String cancelMsg) {
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params != null) {
            // The cancel reason travels under the key cancelMsg, next to orderUuid and the
            // location fields.
            params.put("orderUuid", orderUuid);
            params.put("cancelMsg", cancelMsg);
        }
        return apiService.cancelOrder(params);
    }

    @Override
    public Observable<String> confirmCancel(String orderUuid, String commentTag, int score) {
        return apiService.confirmCancel(orderUuid, commentTag);
    }

    @Override
    public Observable<OrderEntity> getOrder(String token, String uuid) {
        // Keeps a cached request for the order that was looked up first
        if (cachedOrder == null ||
                (cacheTimestamp + 3000) < System.currentTimeMillis()
                || !uuid.equals(cachedOrderUuid)) {
            synchronized (this) {
                if (cachedOrder == null) {
                    cacheTimestamp = System.currentTimeMillis();
                    cachedOrderUuid = uuid;
                    cachedOrder = apiService.getOrderDetail(uuid).cache();
                }
            }
        }
        return apiService.getOrderDetail(uuid);
    }

    @Override
    public Observable<HomeOrderEntity> getHomeOrders() {
        return apiService.getHomeStatus();
    }

    @Override
    public Observable<RouteEntity> getRoute(int page) {
        return apiService.getRouteList(page);
    }

    @Override
    public Observable<ArrayList<OrderInvoiceEntity>> getInvoices(int page) {
        return apiService.getInvoices(page);
    }

    @Override
    public Observable<String> checkOrderState(String orderUuid, int orderType) {
        return null;
    }

    @Override
    public Observable<String> evaluateOrder(String orderUUid, String comment, String labels) {
        // A positional call with no location map, so this request is made even when the location
        // builder would return null.
        return payApi.submitEvaluation(orderUUid, comment, labels);
    }


    @Override
    public Observable<String> callPolice(String orderUuid) {
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            // An empty Observable means the subscriber sees completion without a result and no
            // request goes out. The payment, comment, cash and map-based order methods below
            // handle a null location map the same way.
            return Observable.empty();
        }
        params.put("orderUuid", orderUuid);
        return payApi.callPolice(params);
    }

    @Override
    public Observable<String> payOrder(String orderUuid, String couponUuid) {

        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // The coupon key is added only for a non-null couponUuid. With no coupon the key is absent
        // rather than empty, and the order is paid through payByBalance.
        if (couponUuid != null) {
            params.put("couponUuid", couponUuid);
        }
        params.put("orderUuid", orderUuid);
        return payApi.payByBalance(params);
    }

    @Override
    public Observable<String> getPayInfo(String orderUuid, String couponUuid) {
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // Builds the same map shape as payOrder, with an optional couponUuid plus orderUuid, but
        // sends it to getAlipayInfo.
        if (couponUuid != null) {
            params.put("couponUuid", couponUuid);
        }
        params.put("orderUuid", orderUuid);
        return payApi.getAlipayInfo(params);
    }

    @Override
    public Observable<WechatEntity> getWechatPayInfo(String orderUUID, String couponUUID, String ip) {
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        if (couponUUID != null) {
            params.put("couponUuid", couponUUID);
        }
        // The caller's ip goes under spbillCreateIp. It is put even when null, unlike the coupon
        // id, which is added only when present.
        params.put("spbillCreateIp", ip);
        params.put("orderUuid", orderUUID);
        return payApi.fetchWechatPayInfo(params);
    }

    @Override
    public Observable<String> comment(String orderUuid, int score, String comment, String commentTag) {

        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        params.put("orderUuid", orderUuid);
        params.put("comment", comment);
        params.put("commentTag", commentTag);
        // A score of 0 is sent as 1, so 0 becomes 1 and 4 stays 4. Any other value, negatives
        // included, passes through unchanged.
        params.put("score", score == 0 ? 1 : score);
        return payApi.submitComment(params);
    }

    @Override
    public Observable<CommentEntity> getComment(String orderUuid) {
        return apiService.getComplainStatus(orderUuid);
    }

    @Override
    public Observable<FareEntity> getFareEstimate(String busiUuid, String orderuuid, String couUuid) {
        // Uses a plain String map with no location fields, unlike the other map-based requests.
        // couponUuid is added only when non-null.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderUuid", orderuuid);
        if (couUuid != null) {
            params.put("couponUuid", couUuid);
        }

        params.put("orderUuid", orderuuid);

        return apiService.getFareDetail(params);

    }

    @Override
    public Observable<OrderEntity> getCurrentOrder(int orderType) {
        return null;
    }

    @Override
    public Observable<CancelEntity> getCancelInfo(String orderUuid) {
        return apiService.getCancelDetail(orderUuid);
    }

    @Override
    public Observable<WaitEntity> getWaitInfo(String orderUuid) {

        return apiService.getWaitFare(orderUuid);
    }

    @Override
    public Observable<OrderEntity> saveOrder(String busiUuid, SaveOrderParam param) {

        // If the location map is missing, returns empty. Otherwise it adds busiUuid, clears the
        // passenger contact when it matches the stored phone, fills the realtime or reservation
        // key set, and calls the matching OrderTripApi endpoint.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();

        if (params == null) {
            return Observable.empty();
        }

        params.put("busiUuid", busiUuid);

        // The user's own phone number is not sent as the actual passenger
        if (!TextUtils.isEmpty(param.getActualMobile()) && !TextUtils.isEmpty(RetrofitRequestTool.getPhone(prefs)) && RetrofitRequestTool.getPhone(prefs).equals(param.getActualMobile())) {
            // This changes the caller's SaveOrderParam, so its actualName and actualMobile remain
            // null after the call. For example, if the stored phone equals actualMobile, both are
            // cleared, and the map below sends "" for actualName and actualMobile.
            param.setActualMobile(null);
            param.setActualName(null);
        }
        // Both branches put the same keys except departTime, which only the reservation branch
        // adds.
        if (param.isNow()) {
            params.put("origin", param.getOriginAddress());
            params.put("originTitle", param.getOriginTitle());
            // Nullable strings are replaced with "", so each of these keys is always present.
            // Coordinates are read from LatLng fields, so a null origin or destination LatLng
            // throws NullPointerException before any request.
            params.put("originCity", param.getOriginCity() != null ? param.getOriginCity() : "");
            params.put("originAdcode", param.getOriginAdCode() != null ? param.getOriginAdCode() : "");
            params.put("originLng", param.getOriginLatlng().longitude);
            params.put("originLat", param.getOriginLatlng().latitude);
            params.put("dest", param.getDestAddress());
            params.put("destTitle", param.getDestTitle());
            params.put("destCity", param.getDestCity() != null ? param.getDestCity() : "");
            params.put("destAdcode", param.getDestAdCode() != null ? param.getDestAdCode() : "");
            params.put("destLng", param.getDestLatlng().longitude);
            params.put("destLat", param.getDestLatlng().latitude);
            params.put("actualName", param.getActualName() != null ? param.getActualName() : "");
            params.put("actualMobile", param.getActualMobile() != null ? param.getActualMobile() : "");
            // The car type is sent twice, as carType here and as vehLvUuid below, and falls back
            // to "" in both places.
            params.put("carType", param.getCarType() != null ? param.getCarType() : "");
            params.put("planTrip", param.getPlanTrip());
            params.put("planFare", param.getPlanFare());
            params.put("planTime", param.getPlanTime());
            params.put("vehLvUuid", param.getCarType() != null ? param.getCarType() : "");
            params.put("tip", param.getServiceFare());
            params.put("content", param.getWords() != null ? param.getWords() : "");
            params.put("isValuation", param.getIsValuation());
            // TextUtils.isEmpty treats both null and "" as empty, so benefitUuid, originPoi and
            // destPoi are sent as "" in either case.
            params.put("benefitUuid", TextUtils.isEmpty(param.getBenefitUuid()) ? "" : param.getBenefitUuid());
            params.put("originPoi", TextUtils.isEmpty(param.getOriginPoi()) ? "" : param.getOriginPoi());
            params.put("destPoi", TextUtils.isEmpty(param.getDestPoi()) ? "" : param.getDestPoi());
            return tripApi.createRealtimeTrip(params);
        } else {
            params.put("origin", param.getOriginAddress());
            params.put("originTitle", param.getOriginTitle());
            params.put("originCity", param.getOriginCity() != null ? param.getOriginCity() : "");
            params.put("originAdcode", param.getOriginAdCode() != null ? param.getOriginAdCode() : "");
            params.put("originLng", param.getOriginLatlng().longitude);
            params.put("originLat", param.getOriginLatlng().latitude);
            params.put("dest", param.getDestAddress());
            params.put("destTitle", param.getDestTitle());
            params.put("destCity", param.getDestCity() != null ? param.getDestCity() : "");
            params.put("destAdcode", param.getDestAdCode() != null ? param.getDestAdCode() : "");
            params.put("destLng", param.getDestLatlng().longitude);
            params.put("destLat", param.getDestLatlng().latitude);
            params.put("actualName", param.getActualName() != null ? param.getActualName() : "");
            params.put("actualMobile", param.getActualMobile() != null ? param.getActualMobile() : "");
            // departTime is put exactly as the param returns it, with no "" fallback.
            params.put("departTime", param.getDepartTime());
            params.put("carType", param.getCarType() != null ? param.getCarType() : "");
            params.put("planTrip", param.getPlanTrip());
            params.put("planFare", param.getPlanFare());
            params.put("planTime", param.getPlanTime());
            params.put("vehLvUuid", param.getCarType() != null ? param.getCarType() : "");
            params.put("tip", param.getServiceFare());
            params.put("content", param.getWords() != null ? param.getWords() : "");
            params.put("isValuation", param.getIsValuation());
            params.put("benefitUuid", TextUtils.isEmpty(param.getBenefitUuid()) ? "" : param.getBenefitUuid());
            params.put("originPoi", TextUtils.isEmpty(param.getOriginPoi()) ? "" : param.getOriginPoi());
            params.put("destPoi", TextUtils.isEmpty(param.getDestPoi()) ? "" : param.getDestPoi());
            return tripApi.createReservationTrip(params);
        }

    }

    @Override
    public Observable<DriverDetailEntity> getDriverDetail(String driverUuid) {
        // Driver detail is fetched by driverUuid alone, with no location map.
        return payApi.fetchDriverDetail(driverUuid);
    }

    @Override
    public void onOrderChanged(OrderEntity order) {

    }

    @Override
    public Observable<WaitEntity> getWaitFee(String orderUuid) {
        // Wait fee comes from the trip API, while getWaitInfo above uses getWaitFare on the order
        // API.
        return tripApi.fetchWaitFee(orderUuid);
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> getEvaluations(String driverUuid, int page) {

        return payApi.fetchEvaluations(driverUuid, page);
    }

    @Override
    public Observable<List<RealPointEntity>> getRealPoints(String orderUuid) {
        return apiService.getRealPoints(orderUuid);
    }

    @Override
    public Observable<CashPayEntity> getCashPay(String orderUuid) {

        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // Only orderUuid is added to the location map before fetchCashPay.
        params.put("orderUuid", orderUuid);
        return payApi.fetchCashPay(params);
    }

    @Override
    public void setOrderId(String orderId) {

    }
}
