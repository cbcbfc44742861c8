/*
 * Combines a local and a remote account source behind AccountService. Session state, user id,
 * update time and the cached passenger go to the local source, and almost every other request goes
 * straight to the remote one. login and loadPassenger use both: login stores the returned
 * passenger, token, uuid and phone and then posts a PaymentEvent. loadPassenger serves the cached
 * passenger first, falls back to the server, and writes what it fetches back to the cache. The
 * forceRemote flag makes loadPassenger skip the cache, and a few extra public methods at the end
 * forward to other methods of this class.
 */
package anda.travel.passenger.data.account;

import anda.travel.network.RequestBean;
import anda.travel.network.RequestParams;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.event.PaymentEvent;
import anda.travel.passenger.data.local.UserLocalSource;
import anda.travel.passenger.data.remote.UserRemoteSource;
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
import anda.travel.passenger.data.params.SaveInvoiceParams;
import anda.travel.utils.PreferenceHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 用户相关
 */

@Singleton
public class AccountServiceImpl implements AccountService {

    /**
     * Both sources are held through the AccountService interface, so each call here maps to the
     * same-named method on one of them; the constructor takes the concrete UserLocalSource and
     * UserRemoteSource types.
     */
    private final AccountService remoteSource;
    private final AccountService localSource;
    /**
     * Read only by loadPassenger. It is false by default, so the cache is tried first until
     * setForceRemote(true) is called.
     */
    private boolean forceRemote = false;
    /**
     * Not final: setSettings replaces the helper, and saveLoginInfo writes to whichever instance
     * is current when a login result arrives.
     */
    private PreferenceHelper settings;

    @Inject
    public AccountServiceImpl(UserLocalSource localSource, UserRemoteSource remoteSource, PreferenceHelper settings) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.settings = settings;
    }

    public PreferenceHelper getSettings() {
        return settings;
    }

    public void setSettings(PreferenceHelper settings) {
        this.settings = settings;
    }

    @Override
    public Observable<String> requestVerifyCode(String phone) {
        return remoteSource.requestVerifyCode(phone);
    }

    /**
     * doOnNext stores the login data as a side effect before the passenger reaches the subscriber.
     * If the remote call fails, nothing is saved and the error passes through. Nothing runs until
     * the returned Observable is subscribed.
     */
    @Override
    public Observable<PassengerEntity> login(String phoneStr, String verifyCode, Context context) {
        //get passenger form the server.
        return remoteSource.login(phoneStr, verifyCode, context)
                .doOnNext(loginPassenger -> {
                    saveLoginInfo(loginPassenger);
                });

    }

    /**
     * 保存用户/token数据
     */
    private void saveLoginInfo(PassengerEntity passenger) {
        // The local passenger is updated first, then the request credentials are written to
        // settings, and the event is posted last so that listeners reacting to it find the token,
        // uuid and phone already stored.
        localSource.onPassengerChanged(passenger);
        saveToken(passenger.getToken());
        RetrofitRequestTool.saveUuid(settings, passenger.getUuid());
        RetrofitRequestTool.savePhone(settings, passenger.getMobile());
        EventBus.getDefault().post(new PaymentEvent(1));

    }

    /**
     * Routes the token through the same settings instance that receives the uuid and phone.
     */
    private void saveToken(String token) {
        RetrofitRequestTool.saveToken(settings,token);
    }

    /**
     * Without a logged-in user the Observable completes at once with no value, and neither source
     * is touched.
     */
    @Override
    public Observable<PassengerEntity> loadPassenger() {
        if (!isLoggedIn()) {
            return Observable.empty();
        }
        // The forced path returns the remote stream unchanged, so its result is not written to the
        // local source.
        if (forceRemote) {
            return remoteSource.loadPassenger();
        }
        // concat subscribes to the remote source only after the local stream completes, and
        // takeFirst unsubscribes as soon as a non-null passenger arrives, so a cache hit means no
        // network request. Example: local emits null, which is filtered out; remote emits
        // passenger P, P is stored locally via onPassengerChanged and then emitted. If neither
        // source yields a non-null passenger, the stream completes without a value. Remote errors
        // are printed but still reach the subscriber.
        return Observable.concat(localSource.loadPassenger(),
                remoteSource.loadPassenger()
                        .doOnNext(localSource::onPassengerChanged)
                        .doOnError(Throwable::printStackTrace))
                .takeFirst(AccountServiceImpl::hasPassenger);
    }

    /**
     * Predicate for takeFirst; it returns a boxed Boolean because the RxJava 1 function type used
     * by takeFirst returns Boolean.
     */
    private static Boolean hasPassenger(PassengerEntity passenger) {
        return passenger != null;
    }


    @Override
    public Observable<PassengerEntity> fetchPassenger() {
        // Unlike loadPassenger, this ignores the login check and forceRemote and always writes the
        // result to the local source.
        return remoteSource.fetchPassenger()
                .doOnNext(localSource::onPassengerChanged);
    }

    @Override
    public void clearSession() {
        // Remote is cleared before local; if the remote call throws, the local clear does not run.
        remoteSource.clearSession();
        localSource.clearSession();
    }

    @Override
    public boolean isLoggedIn() {
        return localSource.isLoggedIn();
    }


    @Override
    public void setForceRemote(boolean forceRemote) {
        this.forceRemote = forceRemote;
    }

    @Override
    public void onPassengerChanged(PassengerEntity passengerEntity) {

    }

    @Override
    public void onSessionExpired() {

    }


    @Override
    public Observable<String> logout() {
        // When no one is logged in, the result completes empty without contacting the server.
        // Local session data is not cleared here; clearSession does that.
        if (isLoggedIn()) {
            return remoteSource.logout();
        }
        return Observable.empty();
    }

    /**
     * From here on, most methods forward unchanged to the remote source and return its Observable
     * as is, so no caching or login check is added.
     */
    @Override
    public Observable<String> uploadAvatar( String avatarPath) {
        return remoteSource.uploadAvatar(avatarPath);
    }

    @Override
    public Observable<String> submitForm(HashMap<String, Object> params) {
        return remoteSource.submitForm(params);
    }

    /**
     * User id and last update time are held only by the local source.
     */
    @Override
    public long getUserId() {
        return localSource.getUserId();
    }

    @Override
    public void setUserId(long id) {
        localSource.setUserId(id);
    }

   @Override
    public Observable<List<CarTypeEntity>> getCarTypes(String cityCode) {
        return remoteSource.getCarTypes(cityCode);
    }


    @Override
    public Observable<String> requestFare(String orderType, double startLatitude, double startLongitude, long startPlaceTime, long orderGmtTime, boolean isReady, AddressEntity startAddress, AddressEntity endAddress) {
        return remoteSource.requestFare(orderType, startLatitude, startLongitude, startPlaceTime, orderGmtTime, isReady, startAddress, endAddress);
    }

    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams saveInvoiceParams) {
        return remoteSource.saveInvoice(saveInvoiceParams);
    }

    @Override
    public Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int page) {
        return remoteSource.getInvoiceHistory(page);
    }

    @Override
    public Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int page) {
        return remoteSource.getBalanceDetails(page);
    }

    @Override
    public Observable<ArrayList<HomeAdEntity>> getHomeAds() {
        return remoteSource.getHomeAds();
    }

    @Override
    public Observable<UnReadMsgEntity> getUnreadMessages() {
        return remoteSource.getUnreadMessages();
    }

    @Override
    public Observable<UpgradeEntity> checkUpgrade(String version) {
        return remoteSource.checkUpgrade(version);
    }

    /**
     * The passenger list, the cached current passenger and their updates go to the local source
     * only; none of these calls touches the network.
     */
    @Override
    public Observable<List<PassengerEntity>> getPassengerList() {
        return localSource.getPassengerList();
    }

    @Override
    public void saveLocalPassenger(PassengerEntity passengerEntity) {
        localSource.saveLocalPassenger(passengerEntity);
    }

    @Override
    public void clearCache() {
        localSource.clearCache();
    }

    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        return localSource.getCurrentPassenger();
    }

    @Override
    public void updateLocalPassenger(PassengerEntity data) {
        localSource.updateLocalPassenger(data);
    }

    @Override
    public Observable<RequestBean> getPayResult(String orderUuid) {
        return remoteSource.getPayResult(orderUuid);
    }

    @Override
    public Observable<RequestBean> uploadDeviceInfo(int deviceType, String deviceToken, String deviceVersion, String appVersion) {
        return remoteSource.uploadDeviceInfo(deviceType,deviceToken,deviceVersion,appVersion);
    }

    @Override
    public Observable<KinshipEntity> addKinship(String userNAME, String userPHONE, String userRELATION) {
        return remoteSource.addKinship(userNAME, userPHONE, userRELATION);
    }

    @Override
    public Observable<KinshipListEntity> getKinshipList() {
        return remoteSource.getKinshipList();
    }

    @Override
    public Observable<List<OrderEntity>> getPendingOrders(String status) {
        return remoteSource.getPendingOrders(status);
    }

    @Override
    public Observable<List<OrderEntity>> getHistoryOrders(String status) {
        return remoteSource.getHistoryOrders(status);
    }

    /**
     * 验证手机号是否是已注册
     */
    @Override
    public Observable<String> checkPhoneRegistered(String paasengerTel) {
        return remoteSource.checkPhoneRegistered(paasengerTel);
    }

    @Override
    public Observable<String> getAgreementUrl(String userTYPE) {
        return remoteSource.getAgreementUrl(userTYPE);
    }

    @Override
    public Observable<String> updateInfo(String updateKey, String updateValue) {
        return remoteSource.updateInfo(updateKey,updateValue);
    }

    @Override
    public Observable<String> bindPhone(String phoneStr, String verifyCode) {
        return remoteSource.bindPhone(phoneStr,verifyCode);
    }

    @Override
    public Observable<String> sendAlarm(String orderUuid, String alarmAddress) {
        return remoteSource.sendAlarm(orderUuid,alarmAddress);
    }

    @Override
    public Observable<BankCardEntity> addBankCard(HashMap<String, String> params) {
        return remoteSource.addBankCard(params);
    }

    @Override
    public Observable<String> getShareUrl(String carNumber) {
        return remoteSource.getShareUrl(carNumber);
    }

    @Override
    public Observable<BankCardEntity> getBankCardDetail(String id) {
        return remoteSource.getBankCardDetail(id);
    }

    @Override
    public Observable<String> requestBankcardBind(HashMap<String, String> params) {
        return remoteSource.requestBankcardBind(params);
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypes(int payChannelBankcard) {
        return remoteSource.getPayTypes(payChannelBankcard);
    }

    @Override
    public Observable<String> submitWithdraw(HashMap<String, String> params) {
        return remoteSource.submitWithdraw(params);
    }

    @Override
    public Observable<String> sendBankcardPayCode(HashMap<String, String> params) {
        return remoteSource.sendBankcardPayCode(params);
    }

    @Override
    public Observable<BankcardPayResult> payByBankcard(HashMap<String, String> params) {
        return remoteSource.payByBankcard(params);
    }

    @Override
    public Observable<String> confirmBankcardPay(HashMap<String, String> params) {
        return remoteSource.confirmBankcardPay(params);
    }

    @Override
    public Observable<BankcardPayResult> queryBankcardPay(HashMap<String, String> params) {
        return remoteSource.queryBankcardPay(params);
    }

    @Override
    public Observable<BankcardRechargeResult> rechargeByBankcard(String money) {
        return remoteSource.rechargeByBankcard(money);
    }

    @Override
    public long getLastUpdateTime() {
        return localSource.getLastUpdateTime();
    }

    @Override
    public void setLastUpdateTime(long updateTime) {
        localSource.setLastUpdateTime(updateTime);
    }

    @Override
    public Observable<List<CouponEntity>> redeemCoupon(String redeemCode) {
        return remoteSource.redeemCoupon(redeemCode);
    }

    @Override
    public Observable<AutoShareEntity> getAutoShare() {
        return remoteSource.getAutoShare();
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShare(int opUserUUID, long pushOrderBeginTime, long pushOrderEndTime) {
        return remoteSource.queryAutoShare(opUserUUID, pushOrderBeginTime, pushOrderEndTime);
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShareByTime(long pushOrderBeginTime, long pushOrderEndTime) {
        return remoteSource.queryAutoShareByTime(pushOrderBeginTime, pushOrderEndTime);
    }

    @Override
    public Observable<PassUrgentListEntity> getUrgentPassengers() {
        return remoteSource.getUrgentPassengers();
    }

    @Override
    public Observable<AutoShareEntity> saveUrgentContact(String contactName, String contactMobile, int selectStatus, String contactUuid) {
        return remoteSource.saveUrgentContact(contactName, contactMobile, selectStatus, contactUuid);
    }

    @Override
    public Observable<String> deleteUrgentContact(String contactUuid) {
        return remoteSource.deleteUrgentContact(contactUuid);
    }

    @Override
    public Observable<List<BankCardEntity>> getBankCards() {
        return remoteSource.getBankCards();
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return remoteSource.getPayTypeList();
    }

    @Override
    public Observable<String> getServicePhone() {
        return remoteSource.getServicePhone();
    }

    /**
     * Gives the same result as getCurrentPassenger, read from the local source.
     */
    public Observable<PassengerEntity> getPassengerInfo() {
        return getCurrentPassenger();
    }

    /**
     * Same as updateLocalPassenger: the passenger is written to the local source.
     */
    public void savePassenger(PassengerEntity data) {
        updateLocalPassenger(data);
    }

    public Observable<List<PayTypeEntity>> getCoupons(int type) {
        return getPayTypes(type);
    }

    public Observable<String> useCoupon(RequestParams params) {
        return submitWithdraw(params.getParams());
    }

    public Observable<List<BankCardEntity>> getPassengers() {
        return getBankCards();
    }

}
