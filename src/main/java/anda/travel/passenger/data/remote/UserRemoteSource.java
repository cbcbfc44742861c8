/*
 * Carries the account contract over the network: each request method maps its arguments into a
 * FeedbackApi (httpApi) or PassengerApi (serviceApi) call and returns that call's Observable
 * without subscribing. Several requests start from the map returned by
 * UserLocationParams.getLocParamsBuilder and add their own keys. Where a method checks that map, a
 * null map yields an empty Observable and no request is made. loadPassenger keeps one shared,
 * replaying passenger request for three seconds, and clearSession discards it. Local-state members
 * such as isLoggedIn, getUserId, the setters and the history methods return fixed values or do
 * nothing; UserLocalSource keeps that state in memory and preferences.
 */
package anda.travel.passenger.data.remote;

import anda.travel.network.RequestBean;
import anda.travel.network.RetrofitUtil;
import anda.travel.passenger.api.FeedbackApi;
import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.entity.AddressEntity;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.data.entity.BalanceDetailEntity;
import anda.travel.passenger.data.entity.BankCardEntity;
import anda.travel.passenger.data.entity.BankcardPayResult;
import anda.travel.passenger.data.entity.BankcardRechargeResult;
import anda.travel.passenger.data.entity.CarTypeEntity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;
import anda.travel.passenger.data.entity.HomeAdEntity;
import anda.travel.passenger.data.entity.KinshipEntity;
import anda.travel.passenger.data.entity.KinshipListEntity;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.PassUrgentListEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.PayTypeEntity;
import anda.travel.passenger.data.entity.UnReadMsgEntity;
import anda.travel.passenger.data.entity.UpgradeEntity;
import anda.travel.passenger.data.account.AccountService;
import anda.travel.passenger.data.params.SaveInvoiceParams;
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.utils.DeviceUtil;
import anda.travel.utils.security.SignUtils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

public class UserRemoteSource implements AccountService {
    private final FeedbackApi httpApi;
    private final PassengerApi serviceApi;
    private final BusinessManager businessManager;
    private final Context context;
    private final UserLocationParams locationParams;

    @Inject
    UserRemoteSource(FeedbackApi httpApi, PassengerApi serviceApi, BusinessManager businessManager, Context context, UserLocationParams locationParams) {
        this.httpApi = httpApi;
        this.serviceApi = serviceApi;
        this.context = context;
        this.businessManager = businessManager;
        this.locationParams = locationParams;
    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public Observable<String> requestVerifyCode(String phone) {
        return httpApi.sendIdCode(1, phone);
    }

    @Override
    public Observable<PassengerEntity> login(String phone, String verifyCode, Context context) {
        // The location map is the base of the login body. Without it no login request is made and
        // the stream completes empty.
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        params.put("deviceType", "1");
        params.put("mobile", phone);
        params.put("identifyCode", verifyCode);
        params.put("appVersion", "1.0.0");
        // The device description joins the model and the SDK level, e.g. model "X1" on API 28
        // gives "X1 - 28".
        params.put("deviceVersion", Build.MODEL + " - " + Build.VERSION.SDK_INT);
        params.put("deviceToken", DeviceUtil.getDeviceToken(context));
        params.put("source", 1);

        return httpApi.login(params);
    }


    /**
     * Builds the upper-case signature of the mobile number and nonce string.
     */
    public static String buildSignature(String mobile, String noncestr) {
        // For mobile "100" and noncestr "n1" this gives "mobile=100&noncestr=n1". The fixed key
        // parameter is then appended before signing, and the result from SignUtils is upper-cased.
        String tempStr = ("mobile=" + mobile) + "&noncestr=" + noncestr;
        String signStr = tempStr + "&key=YOUR_SIGN_KEY";
        return SignUtils.sign(signStr).toUpperCase();
    }

    /**
     * Returns the telephony device id, or "" when the lookup throws, for example a
     * SecurityException when the phone-state permission is missing.
     */
    public String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Shared passenger request and the time it was created; loadPassenger reuses the request for
     * three seconds.
     */
    private Observable<PassengerEntity> passengerCache;
    private long cacheTimestamp;

    @Override
    public Observable<PassengerEntity> loadPassenger() {
        // Reuses the cached request while no more than 3000 ms have passed since it was built. For
        // example, a request built at 10000 is shared by calls up to 13000, and a call at 13001
        // builds a new one.
        if (passengerCache == null
                || (cacheTimestamp + 3000 < System.currentTimeMillis())) {
            // Checks again inside the lock, so threads that passed the first test together build
            // only one new request.
            synchronized (this) {
                if (passengerCache == null || (cacheTimestamp + 3000 < System.currentTimeMillis())) {
                    cacheTimestamp = System.currentTimeMillis();
                    // cache() lets every subscriber share a single server call and replay its
                    // result, instead of each subscription fetching again.
                    passengerCache = serviceApi.getPassengerInfo().cache();
                }
            }
        }

        return passengerCache;
    }

    @Override
    public Observable<PassengerEntity> fetchPassenger() {
        // Always builds a fresh request and bypasses the three-second cache.
        return serviceApi.getPassengerInfo();
    }

    @Override
    public void clearSession() {
        // Forces the next loadPassenger to issue a new request regardless of the timer.
        this.passengerCache = null;
    }

    @Override
    public void onPassengerChanged(PassengerEntity passenger) {
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public Observable<String> logout() {
        // Logout sends only the location map; a null map skips the request and the stream
        // completes empty.
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        return serviceApi.logout(params);
    }

    @Override
    public void setForceRemote(boolean isForceRemote) {

    }

    @Override
    public void setUserId(long updateId) {

    }

    @Override
    public void setLastUpdateTime(long syncTime) {

    }

    @Override
    public void saveLocalPassenger(PassengerEntity passengerEntity) {

    }

    @Override
    public void updateLocalPassenger(PassengerEntity passengerEntity) {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public Observable<String> uploadAvatar(String realpath) {
        // The file is sent as a multipart part named "avatar"; the path is not checked for
        // existence here.
        MultipartBody.Part filePart = RetrofitUtil.getRequestPart("avatar", new File(realpath));
        return serviceApi.uploadAvatar(filePart);
    }

    @Override
    public Observable<String> submitForm(HashMap<String, Object> params) {
        return serviceApi.updateSetting(params);
    }

    @Override
    public Observable<List<CarTypeEntity>> getCarTypes(String cityCode) {
        return httpApi.getCarTypes(cityCode);
    }

    @Override
    public Observable<String> requestFare(String originString, double slon, double slat, long createTime, long blockId,
                                   boolean isReserve, AddressEntity startInfo, AddressEntity endInfo) {
        // The location map must be non-null here, since its "adcode" entry is read and cast to
        // String directly.
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();

        // The reservation flag maps to 2 for a reserved ride and 1 otherwise. The start and end
        // coordinates come from the two AddressEntity arguments, so both must be non-null.
        return httpApi.getValuationFare(originString, slon, slat, createTime, blockId, (String) params.get("adcode"),
                isReserve ? 2 : 1, startInfo.getLng(), startInfo.getLat(), endInfo.getLng(), endInfo.getLat());
    }

    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams params) {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("type", params.getType());
        // Type 1 sends the selected order ids; any other type sends a money amount instead, never
        // both.
        if (params.getType() == 1) {
            queryMap.put("orderUuids", params.getOrderUuids());
        } else {
            queryMap.put("money", params.getMoney());
        }
        queryMap.put("header", params.getHeader());
        queryMap.put("content", params.getContent());
        queryMap.put("recipient", params.getRecipient());
        queryMap.put("mobile", params.getMobile());
        queryMap.put("area", params.getArea());
        queryMap.put("detailAddress", params.getDetailAddress());

        return serviceApi.addInvoice(queryMap);
    }

    @Override
    public Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int page) {
        return serviceApi.getInvoiceList(page);
    }

    @Override
    public Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int page) {
        return serviceApi.getBalanceDetails(page);
    }

    @Override
    public Observable<ArrayList<HomeAdEntity>> getHomeAds() {
        return httpApi.getHomeAds();
    }

    @Override
    public Observable<UnReadMsgEntity> getUnreadMessages() {
        return serviceApi.getUnreadMsgCount();
    }

    @Override
    public Observable<UpgradeEntity> checkUpgrade(String version) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // Adds fixed platform and type values to the location map before the version check. A null
        // map means no check is made.
        params.put("platform", "android");
        params.put("versionNo", version);
        params.put("type", 1);
        return httpApi.checkVersion(params);
    }

    @Override
    public Observable<RequestBean> getPayResult(String orderId) {
        return serviceApi.getPayResult(orderId);
    }

    @Override
    public Observable<RequestBean> uploadDeviceInfo(int deviceType, String deviceToken, String deviceVersion, String appVersion) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        // Same null-map rule as login: without location data the device info is not uploaded.
        if (params == null) {
            return Observable.empty();
        }
        params.put("deviceType", deviceType);
        params.put("appVersion", appVersion);
        params.put("deviceVersion", deviceVersion);
        params.put("deviceToken", deviceToken);

        return serviceApi.uploadDeviceInfo(params);
    }

    @Override
    public Observable<KinshipEntity> addKinship(String nickName, String mobile, String relationShip) {
        return serviceApi.addFamily(nickName, mobile, relationShip);
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShare(int type, long startTime, long endTime) {
        // Uses the same endpoint as queryAutoShareByTime. This variant adds isShare taken from
        // type, while the other sends only the period bounds.
        HashMap<String, Object> paras = new HashMap<>();
        paras.put("isShare", type);
        paras.put("startPeriod", startTime);
        paras.put("endPeriod", endTime);
        return httpApi.dealTravelShare(paras);
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShareByTime(long startTime, long endTime) {
        HashMap<String, Object> paras = new HashMap<>();
        paras.put("startPeriod", startTime);
        paras.put("endPeriod", endTime);
        return httpApi.dealTravelShare(paras);
    }

    @Override
    public Observable<KinshipListEntity> getKinshipList() {
        return serviceApi.getFamilyList();
    }

    @Override
    public Observable<List<OrderEntity>> getPendingOrders(String source) {
        return serviceApi.getMainFamilyDetail(source);
    }

    @Override
    public Observable<List<OrderEntity>> getHistoryOrders(String source) {
        return serviceApi.getSubFamilyDetail(source);
    }

    @Override
    public Observable<String> checkPhoneRegistered(String phone) {
        // Forwards the phone unchanged to serviceApi.cancelMainFamily and returns that call.
        return serviceApi.cancelMainFamily(phone);
    }

    @Override
    public Observable<String> getAgreementUrl(String agreeDesc) {
        // Forwards agreeDesc unchanged to serviceApi.cancelSubFamily.
        return serviceApi.cancelSubFamily(agreeDesc);
    }

    @Override
    public Observable<String> updateInfo(String phone, String name) {
        // Sends phone and name to serviceApi.editMainFamilyNickname.
        return serviceApi.editMainFamilyNickname(phone, name);
    }

    @Override
    public Observable<String> bindPhone(String phone, String verifyCode) {
        // Sends phone and verifyCode to serviceApi.editSubFamilyNickname.
        return serviceApi.editSubFamilyNickname(phone, verifyCode);
    }

    @Override
    public Observable<List<BankCardEntity>> getBankCards() {
        return serviceApi.getBankCards();
    }

    @Override
    public Observable<BankCardEntity> addBankCard(HashMap<String, String> params) {
        return serviceApi.bindBankCard(params);
    }

    @Override
    public Observable<String> getShareUrl(String shareCode) {
        // Passes shareCode to serviceApi.removeBankCard.
        return serviceApi.removeBankCard(shareCode);
    }

    @Override
    public Observable<BankCardEntity> getBankCardDetail(String uuid) {
        return serviceApi.checkBankCard(uuid);
    }

    @Override
    public Observable<String> requestBankcardBind(HashMap<String, String> params) {
        return serviceApi.validateBankCode(params);
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return serviceApi.getPayTypes();
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypes(int type) {
        HashMap<String, Object> params = new HashMap<>();
        // Wraps the pay type in a map under "type" for the request.
        params.put("type", type);
        return serviceApi.getPayTypesWithParams(params);
    }

    @Override
    public Observable<String> submitWithdraw(HashMap<String, String> params) {
        HashMap<String, Object> commonParams = locationParams.getLocParamsBuilder();
        // Caller entries are merged over the location map, so a caller key equal to a location key
        // replaces that value. The map must be non-null here.
        commonParams.putAll(params);
        return serviceApi.getFamilyPayUrl(commonParams);
    }

    @Override
    public Observable<String> getServicePhone() {
        return serviceApi.getVerificationStatus();
    }

    @Override
    public Observable<String> sendBankcardPayCode(HashMap<String, String> params) {
        return serviceApi.getBankPayCode(params);
    }

    @Override
    public Observable<BankcardPayResult> payByBankcard(HashMap<String, String> commonParams) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        // Same merge as submitWithdraw, done before the bank card payment request.
        params.putAll(commonParams);
        return serviceApi.getBankCardPayUrl(params);
    }

    @Override
    public Observable<String> confirmBankcardPay(HashMap<String, String> params) {
        return serviceApi.getBankCardRechargeCode(params);
    }

    @Override
    public Observable<BankcardPayResult> queryBankcardPay(HashMap<String, String> commonParams) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        // Same merge, then the map is sent to serviceApi.bankCardRecharge.
        params.putAll(commonParams);
        return serviceApi.bankCardRecharge(params);
    }

    @Override
    public Observable<BankcardRechargeResult> rechargeByBankcard(String currencyNumber) {
        HashMap<String, Object> params = new HashMap<>();
        // currencyNumber is sent under the "serialNumber" key.
        params.put("serialNumber", currencyNumber);
        return serviceApi.checkBankCardRecharge(params);
    }

    @Override
    public Observable<List<CouponEntity>> redeemCoupon(String redeemCode) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        // With a null location map no redeem request is made and the stream completes empty.
        if (params == null) {
            return Observable.empty();
        }
        params.put("redeemCode", redeemCode);
        return serviceApi.redeemCoupon(params);
    }

    @Override
    public Observable<AutoShareEntity> getAutoShare() {
        return httpApi.getTravelShares();
    }

    @Override
    public Observable<PassUrgentListEntity> getUrgentPassengers() {
        return httpApi.getUrgentContacts();
    }

    @Override
    public Observable<AutoShareEntity> saveUrgentContact(String contactName, String contactMobile, int selectStatus, String contactUuid) {
        HashMap<String, Object> map = new HashMap();
        map.put("contactName", contactName);
        map.put("contactMobile", contactMobile);
        // A selectStatus of 0 is left out, and a null or empty contactUuid is omitted, so the
        // server receives only the fields that were given.
        if (selectStatus != 0) {
            map.put("selectStatus", selectStatus);
        }
        if (!TextUtils.isEmpty(contactUuid)) {
            map.put("contactUuid", contactUuid);
        }
        return httpApi.dealUrgentContact(map);
    }

    @Override
    public Observable<String> deleteUrgentContact(String contactUuid) {
        return httpApi.deleteUrgentContact(contactUuid);
    }

    @Override
    public Observable<String> sendAlarm(String orderUuid, String alarmAddress) {
        HashMap<String, Object> map = locationParams.getLocParamsBuilder();
        // orderUuid is sent only when non-null, while a null alarmAddress is sent as "", so that
        // key is always present. The location map must be non-null here.
        if (orderUuid != null) {
            map.put("orderUuid", orderUuid);
        }
        map.put("alarmAddress", alarmAddress != null ? alarmAddress : "");
        return httpApi.dealAlarm(map);
    }

    @Override
    public Observable<List<PassengerEntity>> getPassengerList() {
        // There is no remote history, so the stream completes without emitting.
        return Observable.empty();
    }

    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        return Observable.empty();
    }
}
