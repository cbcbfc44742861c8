/*
 * Opens the home screen's side drawer and checks what it shows and where each item leads, once for
 * a visitor and once for a logged-in passenger. openMenu clicks the menu button and draws frames
 * until the drawer is open. tap clicks through TestApp.tap and returns the class name of the
 * screen started, so each assertion pairs an item with its destination. The logged-in test sets
 * fields on the backend's account before the home loads, then waits for the name, the badge and
 * the reported app version to arrive.
 */
package anda.travel.passenger.module.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.custom.feedback.FeedbackActivity;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.login.LoginActivity;
import anda.travel.passenger.module.message.MessageActivity;
import anda.travel.passenger.module.person.UserInfoActivity;
import anda.travel.passenger.module.route.RouteActivity;
import anda.travel.passenger.module.setting.SettingActivity;
import anda.travel.passenger.module.wallet.WalletActivity;

import backend.AccountRoutes;
import backend.Backend;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The side menu of the home screen: the login prompt or the passenger, the screens its items open, the red dots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuFragmentTest {

    /**
     * Static, so every test of the class shares one backend.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /** The home screen with its menu opened by the menu button. */
    private static MainActivity openMenu() throws Exception {
        MainActivity activity = TestApp.home().get();
        activity.findViewById(R.id.fl_home_menu).performClick();
        // the drawer slides as it is drawn (DrawerLayout.computeScroll): draw frames until it is open
        View window = activity.getWindow().getDecorView();
        // The canvas is sized to the decor view, so drawing reaches every child, the drawer
        // included.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Worked numbers: 60 frames of 20 ms advance the main looper clock by 1.2 seconds in all.
        // Each draw between idles lets the drawer's scroll move on.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(canvas);
        }
        // Fails here if the drawer has not fully opened within those frames.
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return activity;
    }

    /** Taps an item and returns the screen it started (clicks are debounced until the looper runs). */
    private static String tap(MainActivity activity, int id) {
        TestApp.tap(activity.findViewById(id));
        // Takes the intent, so the next tap's result is not confused with this one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutLoginPromptsAndSendsToLogin() throws Exception {
        MainActivity activity = openMenu();
        // Without a login, the name slot prompts the visitor to log in and the certification mark
        // is hidden.
        assertEquals("立即登录", ((TextView) activity.findViewById(R.id.tv_menu_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_menu_cert).getVisibility());
        // the stand-in's ad (feedback, in the app) is fetched by the home and shown in the menu
        TestApp.waitFor(() -> activity.findViewById(R.id.iv_banner).getVisibility() == View.VISIBLE);
        TestApp.screenshot(activity, "MainActivity_menu");

        // The banner and every account-bound item send a visitor to LoginActivity.
        assertEquals(LoginActivity.class.getName(), tap(activity, R.id.iv_banner));

        assertEquals(LoginActivity.class.getName(), tap(activity, R.id.tv_menu_trip));
        assertEquals(LoginActivity.class.getName(), tap(activity, R.id.ll_menu_wallet));
        assertEquals(LoginActivity.class.getName(), tap(activity, R.id.ll_menu_head));
        // the settings need no login
        assertEquals(SettingActivity.class.getName(), tap(activity, R.id.tv_menu_setting));
    }

    @Test
    public void loggedInShowsThePassengerTheDotsAndOpensTheScreens() throws Exception {
        AccountRoutes.Account account = TestApp.login(backend);
        // These fields are set on the backend account before the home loads, so the menu's profile
        // request returns them.
        account.nickname = "张三";
        account.sysMsg = 2;
        backend.getServer().served().clear();

        MainActivity activity = openMenu();
        TextView name = activity.findViewById(R.id.tv_menu_name);
        TestApp.waitFor(() -> "张三".equals(name.getText().toString()));
        TestApp.waitFor(() -> activity.findViewById(R.id.iv_home_badge).getVisibility() == View.VISIBLE);
        TextView message = activity.findViewById(R.id.tv_menu_message);
        TextView wallet = activity.findViewById(R.id.tv_menu_wallet);
        // With sysMsg set, the message item's left icon becomes a LayerDrawable, the dot, while
        // the wallet item keeps a plain icon.
        assertTrue(message.getCompoundDrawables()[0] instanceof LayerDrawable);
        assertFalse(wallet.getCompoundDrawables()[0] instanceof LayerDrawable);
        // the device and the app version went to the server once the position was known
        TestApp.waitFor(() -> account.appVersion != null);
        TestApp.screenshot(activity, "MainActivity_menu_passenger");

        // Logged in, each item opens its own screen, and the banner opens FeedbackActivity.
        assertEquals(UserInfoActivity.class.getName(), tap(activity, R.id.ll_menu_head));
        assertEquals(FeedbackActivity.class.getName(), tap(activity, R.id.iv_banner));
        assertEquals(WalletActivity.class.getName(), tap(activity, R.id.ll_menu_wallet));
        assertEquals(MessageActivity.class.getName(), tap(activity, R.id.tv_menu_message));
        activity.findViewById(R.id.tv_menu_trip).performClick();
        Intent trips = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), trips.getComponent().getClassName());
        // The trips screen is built from its intent to check its title and that its back button
        // finishes it.
        RouteActivity page = Robolectric.buildActivity(RouteActivity.class, trips).setup().get();
        assertEquals("我的行程", ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());
        TestApp.screenshot(page, "RouteActivity");
        page.findViewById(R.id.tv_page_back).performClick();
        assertTrue(page.isFinishing());
    }
}
