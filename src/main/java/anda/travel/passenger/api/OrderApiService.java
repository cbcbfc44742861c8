/*
 * Declares Retrofit POST endpoints for orders, each returning an RxJava Observable: home status,
 * route and invoice lists, order detail, status changes, booking and pooling orders, cancellation,
 * complaint status, fares and trip positions. Paths are relative to the Retrofit base URL. Some
 * calls send arguments as URL query values and others, marked @FormUrlEncoded, as form bodies; the
 * same path can be reached both ways.
 */
package anda.travel.passenger.api;

import anda.travel.passenger.data.entity.CancelEntity;
import anda.travel.passenger.data.entity.CommentEntity;
import anda.travel.passenger.data.entity.FareEntity;
import anda.travel.passenger.data.entity.HomeOrderEntity;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.OrderInvoiceEntity;
import anda.travel.passenger.data.entity.RealPointEntity;
import anda.travel.passenger.data.entity.RouteEntity;
import anda.travel.passenger.data.entity.WaitEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OrderApiService {
  @POST("homePage/status") Observable<HomeOrderEntity> getHomeStatus();

  /**
   * Paging uses the form field nowPage, as getInvoices does.
   */
  @FormUrlEncoded @POST("list") Observable<RouteEntity> getRouteList(@Field("nowPage") int pageIndex);

  /**
   * Same setStatus path as changeOrderStatus, but with orderId and status as query values instead
   * of a form map.
   */
  @POST("setStatus") Observable<String> setOrderStatus(@Query("orderId") int orderId,
      @Query("status") int status);

  @FormUrlEncoded @POST("setStatus") Observable<String> changeOrderStatus(
      @FieldMap HashMap<String, Object> params);

  @POST("detail") Observable<OrderEntity> getOrderDetail(@Query("orderUuid") String orderUuid);

  @FormUrlEncoded @POST("confirmCancel") Observable<String> confirmCancel(
      @Field("orderUuid") String orderUuid, @Field("cancelMsg") String cancelMsg);

  /**
   * Booking order: addRealtimeOrder's fields plus departTime, all sent as form fields, coordinates
   * as lat then lng.
   */
  @FormUrlEncoded @POST("addAppotime") Observable<OrderEntity> addAppointment(@Field("origin") String origin,
      @Field("originTitle") String originTitle, @Field("originCity") String originCity,
      @Field("originLat") double originLat, @Field("originLng") double originLng,
      @Field("dest") String dest, @Field("destTitle") String destTitle,
      @Field("destCity") String destCity, @Field("destLat") double destLat,
      @Field("destLng") double destLng, @Field("actualName") String actualName,
      @Field("actualMobile") String actualMobile, @Field("departTime") long departTime,
      @Field("content") String content, @Field("serviceFare") double serviceFare);

  /**
   * Immediate order: same fields as addAppointment except departTime.
   */
  @FormUrlEncoded @POST("addRealtime") Observable<OrderEntity> addRealtimeOrder(
      @Field("origin") String origin, @Field("originTitle") String originTitle,
      @Field("originCity") String originCity, @Field("originLat") double originLat,
      @Field("originLng") double originLng, @Field("dest") String dest,
      @Field("destTitle") String destTitle, @Field("destCity") String destCity,
      @Field("destLat") double destLat, @Field("destLng") double destLng,
      @Field("actualName") String actualName, @Field("actualMobile") String actualMobile,
      @Field("content") String content, @Field("serviceFare") double serviceFare);

  /**
   * Map values are Objects and are sent by their string forms; a null value makes Retrofit fail
   * the call.
   */
  @FormUrlEncoded @POST("cancel") Observable<String> cancelOrder(@FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("invoice/list") Observable<ArrayList<OrderInvoiceEntity>> getInvoices(
      @Field("nowPage") int nowPage);

  @POST("pool/info") Observable<OrderEntity> getPoolInfo(@Query("orderUuid") String orderUuid);

  @FormUrlEncoded @POST("cancelMsg/add") Observable<String> addCancelMessage(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("complain/status") Observable<CommentEntity> getComplainStatus(
      @Field("orderUuid") String orderUuid);

  /**
   * Pool booking sends its map as query parameters, while addPoolRealtime sends its map as a form
   * body.
   */
  @POST("pool/addAppotime") Observable<OrderEntity> addPoolAppointment(
      @QueryMap HashMap<String, Object> params);

  @POST("cancel/detail") Observable<CancelEntity> getCancelDetail(@Query("orderUuid") String orderUuid);

  @FormUrlEncoded @POST("pool/addRealtime") Observable<OrderEntity> addPoolRealtime(
      @FieldMap HashMap<String, Object> params);

  @POST("waitFare/detail") Observable<WaitEntity> getWaitFare(@Query("orderUuid") String orderUuid);

  /**
   * Fare detail takes a string map as form fields rather than a single orderUuid query.
   */
  @FormUrlEncoded @POST("fare/detail") Observable<FareEntity> getFareDetail(
      @FieldMap HashMap<String, String> params);

  /**
   * Returns RealPointEntity items for one order, keyed by orderUuid in the query.
   */
  @POST("position/list") Observable<List<RealPointEntity>> getRealPoints(@Query("orderUuid") String orderUuid);
}
