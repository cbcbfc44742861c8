/*
 * Loads what the side menu shows: a login prompt for a signed-out user, or the passenger's avatar,
 * nickname, mobile and certification status loaded from the account service. loadData starts the
 * work and pause clears the subscriptions it added.
 */
package anda.travel.passenger.module.home.menu;

import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.utils.RxSchedulers;

import android.text.TextUtils;

import javax.inject.Inject;

/**
 * 侧边栏 菜单：登录后显示乘客信息，未登录时提示登录
 */
public class MenuPresenter extends BasePresenter {

    private final MenuContract.MenuView view;
    private final AccountServiceImpl accountService;

    @Inject
    public MenuPresenter(MenuContract.MenuView view, AccountServiceImpl accountService) {
        this.view = view;
        this.accountService = accountService;
    }

    public void loadData() {
        // Signed out means no request at all; only the prompt is shown.
        if (!accountService.isLoggedIn()) {
            view.showLoginPrompt();
            return;
        }
        // Errors are only printed, so the view keeps whatever it last showed.
        subscriptions.add(accountService.loadPassenger()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showPassenger, Throwable::printStackTrace));
    }

    private void showPassenger(PassengerEntity passenger) {
        // An empty or null nickname is passed on as null, so the view gets a single form for a
        // missing name.
        view.showUserInfo(passenger.getAvatar(),
                TextUtils.isEmpty(passenger.getNickname()) ? null : passenger.getNickname(),
                passenger.getMobile(), passenger.getCertStatus());
    }

    @Override
    public void pause() {
        subscriptions.clear();
    }
}
