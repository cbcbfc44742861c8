/*
 * Declares Retrofit endpoints, all POST and each returning an RxJava Observable of the parsed
 * reply, for feedback, tags, addresses, cities, routes, ads, contacts, alarms and app config.
 * Relative paths resolve against the Retrofit instance's base URL. Arguments travel in one of
 * three ways: @Query and @QueryMap put them in the URL query string even for POST, @FormUrlEncoded
 * with @Field or @FieldMap puts them in a form body, and @Multipart sends parts. Retrofit rejects
 * a null key or value in any map argument.
 */
package anda.travel.passenger.api;

import anda.travel.passenger.data.entity.ADEntity;
import anda.travel.passenger.data.entity.AddressEntity;
import anda.travel.passenger.data.entity.AirportEntity;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.data.entity.BusCityEntity;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.CarEntity;
import anda.travel.passenger.data.entity.CarTypeEntity;
import anda.travel.passenger.data.entity.CityEntity;
import anda.travel.passenger.data.entity.CustomEntity;
import anda.travel.passenger.data.entity.FeedbackEntity;
import anda.travel.passenger.data.entity.HomeAdEntity;
import anda.travel.passenger.data.entity.OpenListEntity;
import anda.travel.passenger.data.entity.PassUrgentListEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.PoAddEntity;
import anda.travel.passenger.data.entity.PoolingEntity;
import anda.travel.passenger.data.entity.SafeWarnEntity;
import anda.travel.passenger.data.entity.SysConfigEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.data.entity.UpgradeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FeedbackApi {

  @POST("common/tag/cancel/list") Observable<List<TagEntity>> getCancelTags();

  @POST("token/user/address/detail") Observable<AddressEntity> getAddressDetail(@Query("type") int type);

  /**
   * Form fields type and mobile go in the request body, not the URL.
   */
  @FormUrlEncoded @POST("common/idCode/send") Observable<String> sendIdCode(@Field("type") int type,
      @Field("mobile") String mobile);

  @POST("common/airport/lsit") Observable<ArrayList<AirportEntity>> getAirports(
      @Query("busiUuid") String busiUuid);

  /**
   * Position is sent as lng then lat query values, both doubles.
   */
  @POST("common/map/around") Observable<List<CarEntity>> getNearbyCars(
      @Query("busiUuid") String busiUuid, @Query("lng") double lng, @Query("lat") double lat);

  /**
   * All eleven values go in the query string; times are longs and coordinates doubles, in
   * origin-then-destination order.
   */
  @POST("order/valuationFare/list") Observable<String> getValuationFare(
      @Query("busiUuid") String busiUuid, @Query("serviceFare") double serviceFare,
      @Query("planTrip") double planTrip, @Query("planTime") long planTime,
      @Query("departTime") long departTime, @Query("adcode") String adcode,
      @Query("typeTime") int typeTime, @Query("originLng") double originLng,
      @Query("originLat") double originLat, @Query("destLng") double destLng,
      @Query("destLat") double destLat);

  /**
   * Every entry of the map becomes a query parameter, so login values appear in the request URL.
   */
  @POST("login") Observable<PassengerEntity> login(@QueryMap HashMap<String, Object> param);

  /**
   * Text-only feedback: the map is sent as a form body to the same path that addFeedbackWithImages
   * uses.
   */
  @FormUrlEncoded @POST("token/user/feedback/add") Observable<String> addFeedback(
      @FieldMap Map<String, String> params);

  /**
   * With images, the text fields move to the query string and each MultipartBody.Part becomes one
   * part of the multipart body; an empty array sends no image parts.
   */
  @Multipart @POST("token/user/feedback/add") Observable<String> addFeedbackWithImages(
      @QueryMap Map<String, String> params, @Part MultipartBody.Part[] images);

  @POST("common/tag/complain/list") Observable<List<TagEntity>> getComplainTags();

  @FormUrlEncoded @POST("safeWarn/query") Observable<SafeWarnEntity> querySafeWarn(
      @Field("warnType") int warnType);

  /**
   * The Java name is cityCode but the server sees it as adcode.
   */
  @POST("common/auth/busi/list") Observable<List<BusinessEntity>> getBusinesses(
      @Query("adcode") String cityCode);

  @FormUrlEncoded @POST("common/tag/problem/list") Observable<List<CustomEntity>> getProblemTags(
      @FieldMap HashMap<String, String> params);

  @POST("common/ad/list") Observable<ArrayList<HomeAdEntity>> getHomeAds();

  @POST("route/isOpended") Observable<PoolingEntity> isRouteOpened(
      @Query("originCity") String originCityCode);

  @FormUrlEncoded @POST("common/version/check") Observable<UpgradeEntity> checkVersion(
      @FieldMap HashMap<String, Object> map);

  @POST("common/tag/talk/list") Observable<ArrayList<TagEntity>> getTalkTags();

  @POST("route/recommend") Observable<List<PoolingEntity>> getRecommendRoutes(
      @Query("originCity") String originCity);

  @FormUrlEncoded @POST("tag/takemsg") Observable<List<TagEntity>> takeMessageTags(
      @FieldMap HashMap<String, String> params);

  @POST("common/tag/rate/list") Observable<List<TagEntity>> getRateTags();

  @POST("route/dest") Observable<List<PoolingEntity>> getDestRoutes(@Query("originCity") String originCity);

  /**
   * Integer map values are sent as their string forms in the form body.
   */
  @FormUrlEncoded @POST("token/user/feedback/list") Observable<List<FeedbackEntity>> getFeedbackList(
      @FieldMap HashMap<String, Integer> params);

  /**
   * Same endpoint as getOpenCities, parsed here into CityEntity items.
   */
  @POST("common/auth/city/list") Observable<List<CityEntity>> getAuthCities();

  @POST("route/findAddress") Observable<PoAddEntity> findAddress(@Query("uuid") String uuid);

  /**
   * The leading slash makes Retrofit resolve this path from the host root, dropping any path part
   * of the base URL.
   */
  @FormUrlEncoded @POST("/api/pass/route/getCity") Observable<List<BusCityEntity>> getBusCities(
      @FieldMap HashMap<String, String> params);

  /**
   * Same endpoint as getAuthCities, parsed into OpenListEntity items.
   */
  @POST("common/auth/city/list") Observable<ArrayList<OpenListEntity>> getOpenCities();

  @POST("route/getRoute") Observable<PoolingEntity> getRoute(@Query("uuid") String routeUuid);

  /**
   * Route search filters arrive as string query parameters from the map.
   */
  @POST("route/findRoute") Observable<List<PoolingEntity>> findRoutes(@QueryMap HashMap<String, String> map);

  /**
   * getOriginCityOptions calls this same endpoint with the same result type.
   */
  @POST("route/findOriginCitys") Observable<List<PoolingEntity>> getOriginCitys();

  @POST("order/vehLv/list") Observable<List<CarTypeEntity>> getCarTypes(
      @Query("busiUuid") String busiUuid);

  /**
   * Map values are Objects; Retrofit sends each one's string form in the form body.
   */
  @FormUrlEncoded @POST("token/user/address/add") Observable<AddressEntity> addAddress(
      @FieldMap HashMap<String, Object> params);

  @POST("ad/info") Observable<ADEntity> getAdInfo();

  @POST("common/activity/dest/lsit") Observable<List<AddressEntity>> getActivityDests(
      @Query("city") String cityCode);

  /**
   * Same Object-valued form map pattern as addAddress; replies share the AutoShareEntity type with
   * the urgent-contact calls.
   */
  @FormUrlEncoded @POST("token/travelShare/deal") Observable<AutoShareEntity> dealTravelShare(
      @FieldMap HashMap<String, Object> map);

  @POST("route/findOriginCitys") Observable<List<PoolingEntity>> getOriginCityOptions();

  @POST("common/default/dest/lsit") Observable<List<AddressEntity>> getDefaultDests(
      @Query("city") String cityCode);

  @FormUrlEncoded @POST("token/urgentContact/deal") Observable<AutoShareEntity> dealUrgentContact(
      @FieldMap HashMap<String, Object> map);

  @POST("token/user/address/list") Observable<ArrayList<AddressEntity>> getAddresses();

  /**
   * Only the contact id is sent, as form field contactUuid.
   */
  @FormUrlEncoded @POST("token/urgentContact/del") Observable<String> deleteUrgentContact(
      @Field("contactUuid") String id);

  @FormUrlEncoded @POST("token/alarm/deal") Observable<String> dealAlarm(
      @FieldMap HashMap<String, Object> params);

  @POST("common/sysConfig") Observable<SysConfigEntity> getSysConfig();

  @POST("token/travelShare/list") Observable<AutoShareEntity> getTravelShares();

  @POST("token/urgentContact/list") Observable<PassUrgentListEntity> getUrgentContacts();

}
