package anda.travel.passenger.module.person;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.home.MainActivity;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A new passenger logged in at the stand-in (the session config fetched as the start of the app fetches it),
 * and the screens opened the way the user opens them.
 */
final class Passengers {

    private Passengers() {
    }

    static String login(Backend backend) throws Exception {
        String mobile = TestApp.login(backend).mobile;
        TestApp.session();
        return mobile;
    }

    /** The home screen's menu head, loaded. */
    static UserInfoActivity openUserInfo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity home = TestApp.home().get();
        TestApp.settle();
        TestApp.tap(home.findViewById(R.id.ll_menu_head));
        Intent intent = shadowOf(home).getNextStartedActivity();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TestApp.waitFor(() -> activity.tvCert.isEnabled());
        return activity;
    }

    /** User info's header action, loaded. */
    static PersonActivity openProfile() throws Exception {
        UserInfoActivity info = openUserInfo();
        TestApp.tap(info.headView.findViewById(R.id.tx_head_right));
        Intent intent = shadowOf(info).getNextStartedActivity();
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        TestApp.waitFor(() -> activity.fragment.tvPhone.getText().length() > 0);
        return activity;
    }
}
