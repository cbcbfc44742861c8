/*
 * Runs the login flow behind LoginContract.ViewContract: it validates the phone number, requests a
 * verification code, counts down until a new code may be requested, and logs in. Each request goes
 * through AccountServiceImpl and is composed with RxSchedulers.applySchedulers. Its Subscription
 * is added to the inherited subscriptions. Outcomes return as view calls such as setTitle,
 * showCountdown, showForbiddenDialog and closePage.
 */
package anda.travel.passenger.module.login;

import anda.travel.network.RequestError;
import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.Logger;
import anda.travel.utils.RxSchedulers;
import anda.travel.utils.validate.PhoneValidator;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenter implements LoginContract.PresenterContract {

    /**
     * Length of the resend countdown in seconds, started after a code is sent.
     */
    private static final int COUNTDOWN_SECONDS = 60;
    private LoginContract.ViewContract view;
    private AccountServiceImpl repository;

    /**
     * The view must also be a Fragment, because login casts it to get a Context.
     */
    @Inject
    public LoginPresenter(LoginContract.ViewContract view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        Logger.debug("bin-->", "LoginPresenter#unSubscribe(): ");
    }

    /**
     * 请求验证码
     */
    @Override
    public void sendVerifyCode(String phoneNum) {
        // Checks stop at the first failure: an empty number gives phone_number_empty, and one
        // PhoneValidator rejects gives phone_number_error.
        if (TextUtils.isEmpty(phoneNum)) {
            view.setTitle(R.string.phone_number_empty);
            return;
        }
        // 判断手机号是否有效
        if (!PhoneValidator.isMobile(phoneNum)) {
            view.setTitle(R.string.phone_number_error);
            return;
        }

        Subscription sub = repository.requestVerifyCode(phoneNum)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> {
                    view.setVisible2(false);
                })
                .doAfterTerminate(() -> {
                    view.showLoading();
                })
                .subscribe(verifyCode -> {
                    // Only a successful request starts the countdown; failures go to handleError
                    // with network_error as the fallback text.
                    startCountdown(COUNTDOWN_SECONDS);
                }, throwable -> {
                    handleError(throwable, R.string.network_error, view);
                });
        subscriptions.add(sub);
    }

    /**
     * 进入倒计时状态
     *
     * @param seconds 倒计时秒
     */
    private void startCountdown(int seconds) {
        // 开始计时
        repository.setUserId(System.currentTimeMillis() - (COUNTDOWN_SECONDS - seconds) * 1000);
        // Emits at once and then every second; with seconds = 60, take(seconds + 1) and
        // map(seconds - tick) yield 60, 59, ..., 0, which is 61 values, and the final 0 lets the
        // view re-enable resend.
        Subscription sub = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(aLong -> seconds - aLong)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(aLong -> view.showCountdown(aLong.intValue()), throwable -> {
                    Logger.error("bin-->", "LoginPresenter#startCoolingTime(): " + throwable);
                });
        subscriptions.add(sub);
    }

    /**
     * 登录
     *
     * @param phoneNum   手机号码
     * @param verifyCode 验证码
     */
    @Override
    public void login(String phoneNum, String verifyCode) {
        if (TextUtils.isEmpty(phoneNum)) {
            view.setTitle(R.string.phone_number_empty);
            return;
        }
        // 判断手机号是否有效
        if (!PhoneValidator.isMobile(phoneNum)) {
            view.setTitle(R.string.phone_number_error);
            return;
        }
        // The code must be exactly 4 characters, matching the fragment's own button check.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            view.setTitle(R.string.verify_code_error);
            return;
        }

        // The cast throws ClassCastException if the view is any ViewContract other than a
        // Fragment.
        Subscription sub = repository.login(phoneNum, verifyCode, ((Fragment) view).getContext())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> {
                    view.setVisible2(false);
                })
                .doAfterTerminate(() -> {
                    view.showLoading();
                })
                .subscribe(user -> {
                    // The alias is bound and the success title set before closePage finishes the
                    // activity.
                    view.bindPushAlias(user.getUuid());
                    view.setTitle(R.string.login_success);
                    view.closePage();
                }, throwable -> {
                    if (throwable instanceof RequestError) {
                        RequestError error = (RequestError) throwable;
                        // 账户被禁用
                        if (error.getReturnCode() == 30002) {
                            view.showForbiddenDialog(error.getMsg());
                            return;
                        }
                    }
                    handleError(throwable, R.string.network_error, view);
                });
        subscriptions.add(sub);
    }
}
