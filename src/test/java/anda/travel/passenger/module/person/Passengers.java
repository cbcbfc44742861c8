package anda.travel.passenger.module.person;

import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.util.session.SessionManager;
import anda.travel.passenger.util.user.UserManager;

import backend.Backend;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A new passenger logged in through the app's account service with the code the stand-in sent,
 * and the session config fetched as the start of the app fetches it.
 */
final class Passengers {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private Passengers() {
    }

    static String login(Backend backend) throws Exception {
        String mobile = String.format("1390000%04d", COUNT.incrementAndGet());
        AccountServiceImpl accounts = Application.getAppComponent().getUserRepository();
        accounts.requestVerifyCode(mobile).toBlocking().first();
        accounts.login(mobile, backend.getAccount().codeSentTo(mobile), Application.getContext()).toBlocking().first();
        SessionManager.getInstance().init(AppPreferences.getConfigUrl());
        TestApp.waitFor(() -> UserManager.getInstance().getPassenger() != null);
        return mobile;
    }
}
