package anda.travel.passenger.module.login;

import anda.travel.passenger.common.base.BaseView;
import anda.travel.passenger.common.mvp.IBasePresenter;

/**
 * 登录
 */

public interface LoginContract {

    /**
     * 显示
     */
    interface ViewContract extends BaseView<PresenterContract> {

        // 显示倒计时
        void showCountdown(int countdown);

        // 关闭页面
        void closePage();

        // 绑定pusher id
        void bindPushAlias(String uuid);

        // 显示账户被禁用
        void showForbiddenDialog(String message);
    }

    /**
     * 交互
     */
    interface PresenterContract extends IBasePresenter {

        // 请求验证码
        void sendVerifyCode(String phoneNum);

        // 登录
        void login(String phoneNum, String verifyCode);
    }
}
