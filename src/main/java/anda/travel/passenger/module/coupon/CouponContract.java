/*
 * MVP contract for the coupon list. The presenter fetches pages of coupons, and the view either
 * replaces its list with the first page or appends each later page.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.module.vo.CouponVO;

import java.util.List;

/**
 * 优惠券列表
 */
public interface CouponContract {

  interface View extends IBaseView<Presenter> {

    // 显示第一页（空列表时显示空状态）
    void showCoupons(List<CouponVO> coupons);

    // 追加下一页（空页表示没有更多）
    void appendCoupons(List<CouponVO> coupons);
  }

  interface Presenter extends IBasePresenter {

    void refresh();

    void loadFirstPage();

    void loadNextPage();
  }
}
