/*
 * Sets out the callbacks between the balance detail screen and its presenter. The view shows a
 * first page, appends later pages and reports a failed load-more, while the presenter offers
 * refresh and loadMore.
 */
package anda.travel.passenger.module.wallet.balance;

import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.data.entity.BalanceDetailEntity;

import java.util.List;

/**
 * 余额明细
 */
public interface BalanceDetailContract {

    interface View extends IBaseView<Presenter> {

        // 显示第一页（空列表时显示空状态）
        void showFirstPage(List<BalanceDetailEntity> list);

        // 追加下一页（空页表示没有更多）
        void showMore(List<BalanceDetailEntity> list);

        // 下一页加载失败
        void showLoadMoreError();
    }

    interface Presenter extends IBasePresenter {

        void refresh();

        void loadMore();
    }
}
