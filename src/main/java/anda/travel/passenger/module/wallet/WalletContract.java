/*
 * Contract between the wallet page and its presenter; only the display of passenger data is
 * wallet-specific.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.data.entity.PassengerEntity;

/**
 * 钱包
 */
public interface WalletContract {

    interface WalletView extends IBaseView<Presenter> {

        // 显示余额、优惠券数量和充值说明
        void showPassenger(PassengerEntity passenger);
    }

    /**
     * Adds nothing to the base presenter; the work is in its subscribe.
     */
    interface Presenter extends IBasePresenter {
    }
}
