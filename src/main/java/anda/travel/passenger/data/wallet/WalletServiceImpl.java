/*
 * Implements WalletService on top of PassengerApi. Coupon, activity and message calls pass their
 * arguments straight through. getRechargeList, submitRecharge and createWechatPayOrder first fetch
 * the location parameter map from UserLocationParams, add their own fields, and send that map.
 * When the map is null, those three return an empty Observable and make no request.
 */
package anda.travel.passenger.data.wallet;

import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.entity.ActivityCenterEntity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.CouponPayListEntity;
import anda.travel.passenger.data.entity.RechargeEntity;
import anda.travel.passenger.data.entity.WechatEntity;
import anda.travel.passenger.data.params.UserLocationParams;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class WalletServiceImpl implements WalletService {

    private PassengerApi walletApi;
    private final BusinessManager businessManager;
    private final UserLocationParams locationParams;

    @Inject
    public WalletServiceImpl(PassengerApi api, BusinessManager manager, UserLocationParams params) {
        this.walletApi = api;
        this.businessManager = manager;
        this.locationParams = params;
    }

    @Override
    public Observable<List<CouponEntity>> getCoupons(int page) {
        return walletApi.getCouponList(page);
    }

    @Override
    public Observable<CouponPayListEntity> getCouponPayList(int money, String orderNum) {
        return walletApi.getPayCouponList(money, orderNum);
    }

    @Override
    public Observable<List<RechargeEntity>> getRechargeList() {
        // A null map means no request is made; the subscriber then gets onCompleted with no value.
        HashMap<String, Object> locParams = locationParams.getLocParamsBuilder();
        if (locParams == null) {
            return Observable.empty();
        }
        return walletApi.getRechargeSettings(locParams);
    }

    @Override
    public Observable<List<ActivityCenterEntity>> getActivitiesByType(int type) {
        return walletApi.getActivitiesByType(type);
    }

    @Override
    public Observable<List<ActivityCenterEntity>> getMessages(int type) {
        return walletApi.getMessages(type);
    }

    @Override
    public Observable<String> submitRecharge(String fee) {
        HashMap<String, Object> locParams = locationParams.getLocParamsBuilder();
        if (locParams == null) {
            return Observable.empty();
        }
        // The amount is added to the location map under money, so the request carries both the
        // location fields and the fee.
        locParams.put("money", fee);
        return walletApi.alipayRecharge(locParams);
    }

    @Override
    public Observable<WechatEntity> createWechatPayOrder(String money, String ip) {
        HashMap<String, Object> locParams = locationParams.getLocParamsBuilder();
        if (locParams == null) {
            return Observable.empty();
        }
        // Besides the amount, the client IP goes in under spbillCreateIp.
        locParams.put("money", money);
        locParams.put("spbillCreateIp", ip);
        return walletApi.wechatRecharge(locParams);
    }
}
