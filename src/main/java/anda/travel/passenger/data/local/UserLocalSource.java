/*
 * Keeps the passenger session and history on the device side of the account contract. It holds a
 * login token persisted through PreferenceHelper, the current passenger, a separately cached
 * passenger, a sync time, a user id and a history list of up to ten passengers. The token lives in
 * the preferences and is read again on every isLoggedIn, while the passenger objects, id and sync
 * time live only in this instance's fields. The history list is loaded lazily from the preferences
 * under HISTORY_KEY_NAME, kept in memory afterward and written back whole on each accepted change.
 */
package anda.travel.passenger.data.local;

import anda.travel.network.RequestBean;
import anda.travel.network.RetrofitRequestTool;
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
import anda.travel.utils.PreferenceHelper;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class UserLocalSource implements AccountService {

    /**
     * Last token read from the preferences; isLoggedIn refreshes it and onSessionExpired clears
     * it.
     */
    private String token;
    /**
     * Passenger set by onPassengerChanged and emitted by loadPassenger; saveLocalPassenger also
     * uses it to refuse adding the current passenger to history. It is separate from
     * cachedPassenger.
     */
    private PassengerEntity currentPassenger;
    /**
     * Preference store backing the token and the history list, so both outlive this instance.
     */
    private PreferenceHelper userCache;

    @Inject
    public UserLocalSource(PreferenceHelper userCache) {
        this.userCache = userCache;
    }

    @Override
    public Observable<String> logout() {
        return null;
    }

    @Override
    public Observable<PassengerEntity> fetchPassenger() {
        return null;
    }

    @Override
    public Observable<PassengerEntity> loadPassenger() {
        // Emits the held passenger once. If none has been set, or clearSession has run, it emits
        // null, because RxJava 1 just accepts null.
        return Observable.just(currentPassenger);
    }

    @Override
    public void clearSession() {
        // Clears the token first, so isLoggedIn turns false before the passenger is dropped.
        // cachedPassenger and the history list are left untouched.
        this.onSessionExpired();
        this.currentPassenger = null;
    }

    @Override
    public Observable<String> sendBankcardPayCode(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<RequestBean> getPayResult(String orderUuid) {
        return null;
    }

    @Override
    public Observable<List<CouponEntity>> redeemCoupon(String redeemCode) {
        return null;
    }

    @Override
    public void onPassengerChanged(PassengerEntity passenger) {
        this.currentPassenger = passenger;
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the token from storage on each call rather than trusting the field, so a token
        // saved or cleared through the same preferences is seen here. A null or "" token gives
        // false.
        token = RetrofitRequestTool.getToken(userCache);
        return !TextUtils.isEmpty(token);
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void onSessionExpired() {
        this.token = null;
        // Writes null into the preferences as well, so the session also ends for later instances
        // and for the next isLoggedIn read.
        RetrofitRequestTool.saveToken(userCache, null);
    }

    /**
     * Sync time and user id are held in memory only; a new instance starts at 0 for both.
     */
    private long lastSyncTime;
    private long userId;

    @Override
    public long getLastUpdateTime() {
        return lastSyncTime;
    }

    @Override
    public void setLastUpdateTime(long syncTime) {
        this.lastSyncTime = syncTime;
    }

    /**
     * Preference key under which the whole history list is stored as one entry.
     */
    public static final String HISTORY_KEY_NAME = "UserLocalSource#HISTORY_PASSENGER";

    /**
     * In-memory copy of the history, null until first read, with the newest entry at index 0.
     */
    private List<PassengerEntity> historyPassengers;

    @Override
    public Observable<List<PassengerEntity>> getPassengerList() {
        // Serves the in-memory list when present, so the preferences are read at most once until
        // clearCache.
        if (historyPassengers != null) {
            return Observable.<List<PassengerEntity>>just(historyPassengers);
        }
        historyPassengers = userCache.getList(HISTORY_KEY_NAME, PassengerEntity.class);
        if (historyPassengers != null) {
            return Observable.<List<PassengerEntity>>just(historyPassengers);
        }
        // Nothing is stored yet, so the stream completes without calling onNext.
        return Observable.empty();
    }

    @Override
    public void saveLocalPassenger(PassengerEntity passengerEntity) {
        // Loads the stored list before editing, so an add never overwrites entries saved earlier.
        if (historyPassengers == null) {
            historyPassengers = userCache.getList(HISTORY_KEY_NAME, PassengerEntity.class);
        }

        if (historyPassengers == null) {
            historyPassengers = new ArrayList<>();
        }

        // passengerEntity and its mobile must be non-null, since getMobile().equals is called on
        // them. The current passenger is never recorded in the history.
        if (currentPassenger != null && passengerEntity.getMobile().equals(currentPassenger.getMobile())) {
            return;
        }

        // Matches by mobile number only: an entry whose mobile is already listed is ignored even
        // if other fields differ, and the existing entry keeps its position.
        for (int i = 0; i < historyPassengers.size(); i++) {
            if (passengerEntity.getMobile().equals(historyPassengers.get(i).getMobile())) {
                return;
            }
        }

        // Newest first. With ten entries stored, adding one makes eleven, and index 10 (the
        // oldest) is removed, leaving ten.
        historyPassengers.add(0, passengerEntity);
        if (historyPassengers.size() > 10) {
            historyPassengers.remove(10);//只保留10条
        }

        // Persists the full list after every accepted add. Rejected entries return before this
        // point, so nothing is written for them.
        userCache.putList(HISTORY_KEY_NAME, historyPassengers);
    }

    @Override
    public void clearCache() {
        // Resets both the memory and the stored copy, so the next getPassengerList finds nothing
        // and completes empty.
        historyPassengers = null;
        userCache.putList(HISTORY_KEY_NAME, (List<PassengerEntity>) null);
    }

    /**
     * Passenger returned by getCurrentPassenger. Only updateLocalPassenger sets it, and
     * clearSession does not reset it.
     */
    private PassengerEntity cachedPassenger;

    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        if (cachedPassenger != null) {
            // Emits the cached passenger, or completes empty when none has been set, whereas
            // loadPassenger emits null in that case.
            return Observable.just(cachedPassenger);
        }
        return Observable.empty();
    }

    @Override
    public void updateLocalPassenger(PassengerEntity passengerEntity) {
        cachedPassenger = passengerEntity;
    }

    @Override
    public Observable<UnReadMsgEntity> getUnreadMessages() {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> getAutoShare() {
        return null;
    }

    @Override
    public Observable<List<CarTypeEntity>> getCarTypes(String cityCode) {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShare(int type, long startTime, long endTime) {
        return null;
    }

    @Override
    public Observable<RequestBean> uploadDeviceInfo(int deviceType, String deviceToken, String deviceVersion, String appVersion) {
        return null;
    }

    @Override
    public Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int page) {
        return null;
    }

    @Override
    public Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int page) {
        return null;
    }

    @Override
    public Observable<ArrayList<HomeAdEntity>> getHomeAds() {
        return null;
    }

    @Override
    public Observable<KinshipEntity> addKinship(String nickName, String mobile, String relationShip) {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShareByTime(long startTime, long endTime){
        return null;
    }

    @Override
    public Observable<KinshipListEntity> getKinshipList() {
        return null;
    }

    @Override
    public Observable<String> deleteUrgentContact(String contactUuid) {
        return null;
    }

    @Override
    public Observable<PassUrgentListEntity> getUrgentPassengers() {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> saveUrgentContact(String contactName, String contactMobile, int selectStatus, String contactUuid) {
        return null;
    }

    @Override
    public void setForceRemote(boolean isForceRemote) {

    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return null;
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypes(int type) {
        return null;
    }

    @Override
    public Observable<UpgradeEntity> checkUpgrade(String version) {
        return null;
    }

    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams params) {
        return null;
    }

    @Override
    public Observable<String> getServicePhone() {
        return null;
    }

    @Override
    public Observable<String> bindPhone(String phone, String verifyCode) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> login(String phone, String verifyCode, Context context) {
        return null;
    }

    @Override
    public Observable<String> requestFare(String originString, double slon, double slat, long createTime, long blockId, boolean isReserve, AddressEntity startInfo, AddressEntity endInfo) {
        return null;
    }

    @Override
    public Observable<String> sendAlarm(String orderUuid, String alarmAddress) {
        return null;
    }

    @Override
    public Observable<String> requestVerifyCode(String phone) {
        return null;
    }

    @Override
    public Observable<BankCardEntity> getBankCardDetail(String uuid){
        return null;
    }

    @Override
    public Observable<BankCardEntity> addBankCard(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<BankcardPayResult> queryBankcardPay(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<BankcardPayResult> payByBankcard(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<BankcardRechargeResult> rechargeByBankcard(String currencyNumber) {
        return null;
    }

    @Override
    public Observable<List<BankCardEntity>> getBankCards() {
        return null;
    }

    @Override
    public Observable<List<OrderEntity>> getPendingOrders(String source) {
        return null;
    }

    @Override
    public Observable<List<OrderEntity>> getHistoryOrders(String source) {
        return null;
    }

    @Override
    public Observable<String> checkPhoneRegistered(String phone) {
        return null;
    }

    @Override
    public Observable<String> getAgreementUrl(String agreeDesc) {
        return null;
    }

    @Override
    public Observable<String> updateInfo(String phone, String name) {
        return null;
    }

    @Override
    public Observable<String> submitWithdraw(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<String> getShareUrl(String shareCode) {
        return null;
    }

    @Override
    public Observable<String> submitForm(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Observable<String> uploadAvatar(String path) {
        return null;
    }

    @Override
    public Observable<String> confirmBankcardPay(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<String> requestBankcardBind(HashMap<String, String> params) {
        return null;
    }
}
