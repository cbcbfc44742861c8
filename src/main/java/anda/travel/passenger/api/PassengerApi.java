/*
 * Retrofit interface for the passenger's account, invoice, balance, family, bank card, payment,
 * recharge, coupon, activity, message, log, evaluation and driver endpoints. Paths have no leading
 * slash, so Retrofit resolves each one under the path of the base URL AppModule passes instead of
 * replacing it. Methods with only @POST send an empty body; @FormUrlEncoded ones send their @Field
 * or @FieldMap values as form fields, and @Multipart ones send parts.
 */
package anda.travel.passenger.api;

import anda.travel.network.RequestBean;
import anda.travel.passenger.data.entity.ActivityCenterEntity;
import anda.travel.passenger.data.entity.BalanceDetailEntity;
import anda.travel.passenger.data.entity.BankCardEntity;
import anda.travel.passenger.data.entity.BankcardPayResult;
import anda.travel.passenger.data.entity.BankcardRechargeResult;
import anda.travel.passenger.data.entity.CashPayEntity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.CouponPayListEntity;
import anda.travel.passenger.data.entity.DriverDetailEntity;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;
import anda.travel.passenger.data.entity.KinshipEntity;
import anda.travel.passenger.data.entity.KinshipListEntity;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.OrderEvaluationEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.PayTypeEntity;
import anda.travel.passenger.data.entity.RechargeEntity;
import anda.travel.passenger.data.entity.UnReadMsgEntity;
import anda.travel.passenger.data.entity.UploadLogEntity;
import anda.travel.passenger.data.entity.WechatEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Passenger endpoints, relative to {@link AppPreferences#getPassBaseUrl()} ("/api/pass/").
 */
public interface PassengerApi {

  /**
   * No parameters, so this POST goes out with an empty body.
   */
  @POST("token/passenger/info") Observable<PassengerEntity> getPassengerInfo();

  @FormUrlEncoded @POST("token/passenger/logout") Observable<String> logout(
      @FieldMap HashMap<String, Object> params);

  @Multipart @POST("token/passenger/avatar") Observable<String> uploadAvatar(
      @Part MultipartBody.Part avatar);

  @FormUrlEncoded @POST("token/passenger/update") Observable<String> updateSetting(
      @FieldMap HashMap<String, Object> params);

  /**
   * RequestBean is the whole-envelope type, so this caller gets code, msg and data rather than a
   * typed payload.
   */
  @FormUrlEncoded @POST("token/invoice/add") Observable<RequestBean> addInvoice(
      @FieldMap HashMap<String, Object> params);

  /**
   * nowPage is a primitive int, so it is always sent; the invoice, balance, coupon and evaluation
   * lists take it the same way.
   */
  @FormUrlEncoded @POST("token/invoice/list") Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceList(
      @Field("nowPage") int nowPage);

  @FormUrlEncoded @POST("token/balance/list") Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(
      @Field("nowPage") int nowPage);

  @POST("token/message/unread") Observable<UnReadMsgEntity> getUnreadMsgCount();

  @FormUrlEncoded @POST("token/pay/result") Observable<RequestBean> getPayResult(
      @Field("orderUuid") String orderUuid);

  @FormUrlEncoded @POST("token/passenger/device") Observable<RequestBean> uploadDeviceInfo(
      @FieldMap HashMap<String, Object> params);

  /**
   * Form keys go out exactly as written: this call sends nickName and relationShip, while the
   * nickname edits below send nickname.
   */
  @FormUrlEncoded @POST("token/family/add") Observable<KinshipEntity> addFamily(
      @Field("nickName") String nickName, @Field("mobile") String mobile,
      @Field("relationShip") String relationShip);

  @POST("token/family/list") Observable<KinshipListEntity> getFamilyList();

  /**
   * The main and sub family calls come in pairs that differ only in the main or sub path segment,
   * each keyed by uuid.
   */
  @FormUrlEncoded @POST("token/family/main/detail") Observable<List<OrderEntity>> getMainFamilyDetail(
      @Field("uuid") String uuid);

  @FormUrlEncoded @POST("token/family/sub/detail") Observable<List<OrderEntity>> getSubFamilyDetail(
      @Field("uuid") String uuid);

  @FormUrlEncoded @POST("token/family/main/cancel") Observable<String> cancelMainFamily(
      @Field("uuid") String uuid);

  @FormUrlEncoded @POST("token/family/sub/cancel") Observable<String> cancelSubFamily(
      @Field("uuid") String uuid);

  @FormUrlEncoded @POST("token/family/main/nickname") Observable<String> editMainFamilyNickname(
      @Field("uuid") String uuid, @Field("nickname") String nickname);

  @FormUrlEncoded @POST("token/family/sub/nickname") Observable<String> editSubFamilyNickname(
      @Field("uuid") String uuid, @Field("nickname") String nickname);

  @POST("token/bankcard/list") Observable<List<BankCardEntity>> getBankCards();

  /**
   * String-valued maps are encoded like the Object-valued ones, whose values Retrofit turns into
   * text with toString.
   */
  @FormUrlEncoded @POST("token/bankcard/bind") Observable<BankCardEntity> bindBankCard(
      @FieldMap HashMap<String, String> params);

  @FormUrlEncoded @POST("token/bankcard/remove") Observable<String> removeBankCard(
      @Field("uuid") String uuid);

  @FormUrlEncoded @POST("token/bankcard/detail") Observable<BankCardEntity> checkBankCard(
      @Field("uuid") String uuid);

  @FormUrlEncoded @POST("token/bankcard/code") Observable<String> validateBankCode(
      @FieldMap HashMap<String, String> params);

  /**
   * Same path as getPayTypesWithParams: this one posts an empty body, the other a form built from
   * its map.
   */
  @POST("token/pay/types") Observable<List<PayTypeEntity>> getPayTypes();

  @FormUrlEncoded @POST("token/pay/types") Observable<List<PayTypeEntity>> getPayTypesWithParams(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/pay/family") Observable<String> getFamilyPayUrl(
      @FieldMap HashMap<String, Object> params);

  @POST("token/passenger/verification") Observable<String> getVerificationStatus();

  /**
   * The bank card pay and recharge flows each pair a code request taking a String map with the
   * operation itself taking an Object map.
   */
  @FormUrlEncoded @POST("token/pay/bankcard/code") Observable<String> getBankPayCode(
      @FieldMap HashMap<String, String> params);

  @FormUrlEncoded @POST("token/pay/bankcard") Observable<BankcardPayResult> getBankCardPayUrl(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/recharge/bankcard/code") Observable<String> getBankCardRechargeCode(
      @FieldMap HashMap<String, String> params);

  @FormUrlEncoded @POST("token/recharge/bankcard") Observable<BankcardPayResult> bankCardRecharge(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/recharge/bankcard/query") Observable<BankcardRechargeResult> checkBankCardRecharge(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/coupon/redeem") Observable<List<CouponEntity>> redeemCoupon(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/coupon/list") Observable<List<CouponEntity>> getCouponList(
      @Field("nowPage") int nowPage);

  /**
   * money is a primitive int and always sent, while a null orderUuid is left out.
   */
  @FormUrlEncoded @POST("token/coupon/pay/list") Observable<CouponPayListEntity> getPayCouponList(
      @Field("money") int money, @Field("orderUuid") String orderUuid);

  @FormUrlEncoded @POST("token/recharge/list") Observable<List<RechargeEntity>> getRechargeSettings(
      @FieldMap HashMap<String, Object> params);

  /**
   * Activities and messages take the same int type field and return the same ActivityCenterEntity
   * list, from different paths.
   */
  @FormUrlEncoded @POST("token/activity/list") Observable<List<ActivityCenterEntity>> getActivitiesByType(
      @Field("type") int type);

  @FormUrlEncoded @POST("token/message/list") Observable<List<ActivityCenterEntity>> getMessages(
      @Field("type") int type);

  @FormUrlEncoded @POST("token/recharge/alipay") Observable<String> alipayRecharge(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/recharge/wechat") Observable<WechatEntity> wechatRecharge(
      @FieldMap HashMap<String, Object> params);

  /**
   * Two parts: name, a plain form-data part whose RequestBody the caller builds, and the log file
   * part, which brings its own name.
   */
  @Multipart @POST("token/log/upload") Observable<String> uploadLog(@Part("name") RequestBody name,
      @Part MultipartBody.Part logFile);

  @POST("token/log/config") Observable<UploadLogEntity> getLogConfig();

  /**
   * Each of the three fields is left out when null; commentTag goes out as a single string.
   */
  @FormUrlEncoded @POST("token/order/evaluate") Observable<String> submitEvaluation(
      @Field("orderUuid") String orderUuid, @Field("comment") String comment,
      @Field("commentTag") String commentTag);

  @FormUrlEncoded @POST("token/alarm/deal") Observable<String> callPolice(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/pay/balance") Observable<String> payByBalance(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/pay/alipay") Observable<String> getAlipayInfo(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/order/comment") Observable<String> submitComment(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/pay/wechat") Observable<WechatEntity> fetchWechatPayInfo(
      @FieldMap HashMap<String, Object> params);

  @FormUrlEncoded @POST("token/driver/detail") Observable<DriverDetailEntity> fetchDriverDetail(
      @Field("driverUuid") String driverUuid);

  /**
   * Pages by nowPage like the other lists, for the given driverUuid.
   */
  @FormUrlEncoded @POST("token/driver/evaluation/list") Observable<List<OrderEvaluationEntity>> fetchEvaluations(
      @Field("driverUuid") String driverUuid, @Field("nowPage") int nowPage);

  @FormUrlEncoded @POST("token/pay/cash") Observable<CashPayEntity> fetchCashPay(
      @FieldMap HashMap<String, Object> params);
}
