/*
 * Supplies the login view passed to its constructor to Dagger as LoginContract.ViewContract.
 */
package anda.travel.passenger.module.login;

import dagger.Module;
import dagger.Provides;

/**
 * 登录
 */
@Module
public class LoginModule {

    /**
     * Final and set once, so every provideView call returns this same view.
     */
    private final LoginContract.ViewContract view;

    public LoginModule(LoginContract.ViewContract view) {
        this.view = view;
    }

    @Provides
    LoginContract.ViewContract provideView() {
        return view;
    }
}
