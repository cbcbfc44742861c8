package anda.travel.passenger.module.person;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.util.session.SessionManager;
import anda.travel.passenger.util.user.UserManager;

import backend.Backend;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A new passenger logged in through the app's account service with the code the stand-in sent (the session
 * config fetched as the start of the app fetches it), and the screens opened the way the user opens them.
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

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen's menu head, loaded. */
    static UserInfoActivity openUserInfo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity home = TestApp.home().get();
        TestApp.settle();
        click(home.findViewById(R.id.ll_menu_head));
        Intent intent = shadowOf(home).getNextStartedActivity();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TestApp.waitFor(() -> activity.tvCert.isEnabled());
        return activity;
    }

    /** User info's header action, loaded. */
    static PersonActivity openProfile() throws Exception {
        UserInfoActivity info = openUserInfo();
        click(info.headView.findViewById(R.id.tx_head_right));
        Intent intent = shadowOf(info).getNextStartedActivity();
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        TestApp.waitFor(() -> activity.fragment.tvPhone.getText().length() > 0);
        return activity;
    }
}
