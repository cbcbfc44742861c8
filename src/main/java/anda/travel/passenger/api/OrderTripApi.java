/*
 * Retrofit interface for creating trips and reading the waiting fee. The two create calls post
 * their map as form fields, and Retrofit throws on a null key or value in it.
 */
package anda.travel.passenger.api;

import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.WaitEntity;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Trip endpoints, relative to {@link AppPreferences#getTokenOrderPathUrl()} ("/api/pass/token/order/").
 */
public interface OrderTripApi {

  @FormUrlEncoded @POST("addRealtime") Observable<OrderEntity> createRealtimeTrip(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("addAppotime") Observable<OrderEntity> createReservationTrip(
      @FieldMap HashMap<String, Object> params);

  @POST("waitFare/detail") Observable<WaitEntity> fetchWaitFee(@Query("orderUuid") String orderUuid);
}
