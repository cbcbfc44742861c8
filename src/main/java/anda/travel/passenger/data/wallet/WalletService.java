/*
 * Declares wallet requests as RxJava 1 Observables: recharge options, coupon lists, recharge
 * submission, payment order creation and activity or message lists. In WalletServiceImpl the
 * recharge-related calls need location parameters and complete with no value when those are
 * missing.
 */
package anda.travel.passenger.data.wallet;

import anda.travel.passenger.data.entity.ActivityCenterEntity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.CouponPayListEntity;
import anda.travel.passenger.data.entity.RechargeEntity;
import anda.travel.passenger.data.entity.WechatEntity;

import java.util.List;

import rx.Observable;

public interface WalletService {

    Observable<List<RechargeEntity>> getRechargeList();

    Observable<List<CouponEntity>> getCoupons(int page);

    Observable<CouponPayListEntity> getCouponPayList(int orderFee, String orderNum);

    Observable<String> submitRecharge(String fee);

    Observable<WechatEntity> createWechatPayOrder(String money, String ip);

    Observable<List<ActivityCenterEntity>> getActivitiesByType(int type);

    Observable<List<ActivityCenterEntity>> getMessages(int type);
}
