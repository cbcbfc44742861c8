/*
 * Declares the passenger account operations as RxJava 1 Observables, plus a few synchronous
 * session and cache calls. AccountServiceImpl implements it. The local and remote sources that
 * AccountServiceImpl holds in AccountService-typed fields implement it too, so one method set
 * serves the cache, the network and the combined facade. In AccountServiceImpl most Observable
 * methods go straight to the remote source. Session, user id, update time and cached passenger
 * calls go to the local one.
 */
package anda.travel.passenger.data.account;

import anda.travel.network.RequestBean;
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

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface AccountService {
    Observable<String> requestVerifyCode(String phone);

    /**
     * In AccountServiceImpl the remote login result is stored (local passenger, token, uuid,
     * phone) before it reaches the subscriber, so later requests can already use the saved token.
     */
    Observable<PassengerEntity> login(String phoneStr, String verifyCode, Context context);

    /**
     * In AccountServiceImpl this reads the cache first and falls back to the network, and it emits
     * nothing when no one is logged in. Compare fetchPassenger, which always goes to the network.
     */
    Observable<PassengerEntity> loadPassenger();

    /**
     * In AccountServiceImpl this always asks the remote source and writes each result into the
     * local source.
     */
    Observable<PassengerEntity> fetchPassenger();

    Observable<String> logout();

    /**
     * AccountServiceImpl forwards this to both sources, remote before local.
     */
    void clearSession();

    /**
     * AccountServiceImpl answers from the local source only, with no network call; loadPassenger
     * and logout both check it before doing anything else.
     */
    boolean isLoggedIn();

    Observable<String> uploadAvatar(String avatarPath);

    Observable<String> submitForm(HashMap<String, Object> form);

    long getUserId();

    void setUserId(long id);

    Observable<List<CarTypeEntity>> getCarTypes(String cityCode);

    Observable<String> requestFare(String orderType, double startLatitude, double startLongitude, long startPlaceTime, long orderGmtTime, boolean isReady, AddressEntity startAddress, AddressEntity endAddress);

    Observable<RequestBean> saveInvoice(SaveInvoiceParams paramsJson);

    Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int page);

    Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int page);

    Observable<ArrayList<HomeAdEntity>> getHomeAds();

    Observable<UnReadMsgEntity> getUnreadMessages();

    Observable<UpgradeEntity> checkUpgrade(String version);

    Observable<List<PassengerEntity>> getPassengerList();

    void saveLocalPassenger(PassengerEntity passengerEntity);

    void clearCache();

    Observable<PassengerEntity> getCurrentPassenger();

    void updateLocalPassenger(PassengerEntity data);

    Observable<RequestBean> getPayResult(String orderUuid);

    Observable<RequestBean> uploadDeviceInfo(int deviceType, String deviceToken, String deviceVersion, String appVersion);

    Observable<KinshipEntity> addKinship(String userNAME, String userPHONE, String userRELATION);

    Observable<KinshipListEntity> getKinshipList();

    Observable<List<OrderEntity>> getPendingOrders(String paasengerTel);

    Observable<List<OrderEntity>> getHistoryOrders(String paasengerTel);

    /**
     * 验证手机号是否是注册
     */
    Observable<String> checkPhoneRegistered(String paasengerTel);

    Observable<String> getAgreementUrl(String userTYPE);

    Observable<String> updateInfo(String updateKey, String updateValue);

    Observable<String> bindPhone(String phoneStr, String verifyCode);

    Observable<String> sendAlarm(String orderUuid, String alarmAddress);

    Observable<BankCardEntity> addBankCard(HashMap<String, String> params);

    Observable<String> getShareUrl(String carNumber);

    Observable<BankCardEntity> getBankCardDetail(String id);

    Observable<String> requestBankcardBind(HashMap<String, String> params);

    Observable<List<PayTypeEntity>> getPayTypes(int type);

    Observable<String> submitWithdraw(HashMap<String, String> params);

    Observable<String> sendBankcardPayCode(HashMap<String, String> params);

    Observable<BankcardPayResult> payByBankcard(HashMap<String, String> params);

    Observable<String> confirmBankcardPay(HashMap<String, String> params);

    Observable<BankcardPayResult> queryBankcardPay(HashMap<String, String> params);

    Observable<BankcardRechargeResult> rechargeByBankcard(String money);

    /**
     * In AccountServiceImpl this get/set pair is backed only by the local source.
     */
    long getLastUpdateTime();

    void setLastUpdateTime(long updateTime);

    Observable<List<CouponEntity>> redeemCoupon(String redeemCode);

    /**
     * AccountServiceImpl calls this on its local source to store a passenger after login,
     * loadPassenger and fetchPassenger.
     */
    void onPassengerChanged(PassengerEntity passengerEntity);

    /**
     * Affects loadPassenger in AccountServiceImpl: while true, the cache is skipped and the remote
     * result is not written back to it.
     */
    void setForceRemote(boolean forceRemote);

    Observable<AutoShareEntity> getAutoShare();

    Observable<AutoShareEntity> queryAutoShare(int opUserUUID, long pushOrderBeginTime, long pushOrderEndTime);

    Observable<AutoShareEntity> queryAutoShareByTime(long pushOrderBeginTime, long pushOrderEndTime);

    Observable<PassUrgentListEntity> getUrgentPassengers();

    Observable<AutoShareEntity> saveUrgentContact(String contactName, String contactMobile, int selectStatus, String contactUuid);

    void onSessionExpired();

    Observable<String> deleteUrgentContact(String contactUuid);

    Observable<List<BankCardEntity>> getBankCards();

    Observable<List<PayTypeEntity>> getPayTypeList();

    Observable<String> getServicePhone();
}
