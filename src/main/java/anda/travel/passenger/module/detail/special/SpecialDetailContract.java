/*
 * Declares the two sides of the special-car order detail screen. View is what the presenter drives
 * to switch state panels, show the order, driver, cost, tags and evaluation, start each payment
 * channel and report its result. AbstractDetailPresenter is what the view calls for lifecycle,
 * loading, payment, coupons, comments and the police call. SpecialDetailModule supplies the View
 * to the presenter through the component.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.base.ResultCallback;
import anda.travel.passenger.core.PayMethod;
import anda.travel.passenger.data.entity.CashPayEntity;
import anda.travel.passenger.data.entity.PayTypeEntity;
import anda.travel.passenger.data.entity.WechatEntity;
import anda.travel.passenger.module.detail.OrderDetailState;
import anda.travel.passenger.module.vo.CostVO;
import anda.travel.passenger.module.vo.DriverVO;
import anda.travel.passenger.module.vo.LocationVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.module.vo.TagVO;

import android.content.Context;
import android.support.annotation.StringRes;

import java.util.List;

/**
 * 专车订单详情
 */
public interface SpecialDetailContract {

    /**
     * 订单详情页（SpecialDetailFragment）
     */
    interface View {

        /**
         * Takes one of the four OrderDetailState values to choose the panel.
         */
        void setState(OrderDetailState state);

        void showDriver(DriverVO driverInfo);

        void showOrder(OrderVO order);

        void onOrderStatusChanged();

        void startNeedHelp(String orderUuid);

        void openPayPage(String orderUuid);

        void payWithType(PayMethod payMethod, String couponUuid, String familyAccountUuid, String passengerPayChannelId, String payChannelId);

        void onPaySuccess();

        void payByAlipay(String info);

        void payByWechat(WechatEntity entity);

        void onKinshipPaySuccess();

        void onBankPaySuccess();

        void showCashPayDialog(CashPayEntity payEntity);

        void showPayTypes(List<PayTypeEntity> data, boolean showLabelFirst);

        void refreshPayState();

        /**
         * Receives the tag list that SpecialDetailCompletedHolder.showTags turns into the rating
         * dialog.
         */
        void showTags(List<TagVO> tagVOs);

        /**
         * Carries a rating as star, comma-joined tags and content, matching the arguments of
         * SpecialDetailCompletedHolder.showEvaluation.
         */
        void onEvaluated(int star, String tags, String evaContent);

        void showCost(CostVO costVO, String couponUuid);

        void showToast(@StringRes int messageRes);

        void showLoadingView(boolean isCancel);

        void hideLoadingView();

        /**
         * Exposed so code holding only the contract can build dialogs and read resources.
         */
        Context getContext();
    }

    interface AbstractDetailPresenter {

        /**
         * onResume and onPause take the view's lifecycle calls.
         */
        void onResume();

        void onPause();

        void loadOrder();

        void refreshLocation();

        void payOrder();

        void callPolice();

        void requestPay(String couponUuid);

        void applyCoupon(String couponUuid, String familyAccountUuid);

        void loadCashPay();

        void loadCouponList();

        void loadWechatPay(String couponUuid);

        void loadAlipayPay(String couponUuid);

        /**
         * SpecialDetailCompletedHolder calls this when evaluate is tapped with no stored rating.
         */
        void loadTags();

        /**
         * Parameter order is level, content, tagIds. SpecialDetailCompletedHolder passes star,
         * remark and a comma-joined tag string in that order, so swapping the last two would send
         * the tags as the remark.
         */
        void submitComment(int level, String content, String tagIds);

        void applyCost(String carTypeCode, String orderUuid, String couponUuid);

        void loadRealPoints(String orderUuid, LocationVO startTemp, LocationVO endTemp);

        void loadPassengerList(ResultCallback callback);

        void reloadCouponList();

        void clearCoupon(String couponUuid);
    }
}
