/*
 * Tests of the first-install consent screen. The first test builds the home screen, follows the
 * intent it starts to ProtocolActivity, and then drives the tabs, disagree and agree. A second
 * home screen then starts nothing. The test registers itself on the default EventBus to count
 * MessageEvent codes, and the After hook unregisters it. The offline test clears the active
 * network and expects local asset pages instead of the config URLs.
 */
package anda.travel.passenger.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.util.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The first-install consent, opened by the first start of the home screen: both agreements in tabs,
 * from the config or the local pages, agree and disagree.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProtocolActivityTest {

    /**
     * Codes of every MessageEvent posted while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getCode());
    }

    @Test
    public void showsBothAgreementsFromTheConfigAndAgreeStoresTheConsent() throws Exception {
        AppConfig config = TestApp.config();
        // Registered before the home screen is built, so events posted during its start are
        // counted too.
        EventBus.getDefault().register(this);
        // the first start of the home screen opens the consent
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no consent stored, starting the home screen opens the consent screen.
        Intent consent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), consent.getComponent().getClassName());
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class, consent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.user_protocol), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.private_protocol), tabs.getTabAt(1).getText().toString());
        // The first tab loads the config's user agreement URL into the WebView.
        assertEquals(config.getUserProtocolUrl(), shadowOf(web).getLastLoadedUrl());
        TestApp.screenshot(activity, "ProtocolActivity");
        tabs.getTabAt(1).select();
        assertEquals(config.getPrivacyProtocolUrl(), shadowOf(web).getLastLoadedUrl());

        // Disagree only shows a toast; the screen stays open and nothing is stored.
        activity.findViewById(R.id.tv_disagree).performClick();
        TestApp.settle();
        assertEquals("请同意条款后使用" + activity.getString(R.string.app_name) + "服务", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_agree).performClick();
        TestApp.settle();
        assertTrue(activity.isFinishing());
        // Agree stores FIRST_INSTALL as true in the preferences and closes the screen.
        assertTrue(Application.getAppComponent().getPreferenceHelper().getBoolean("FIRST_INSTALL"));
        // once, beside the menu's ad (111) that the home fetched
        assertEquals(1, events.stream().filter(code -> code == 101121).count());
        // With the consent stored, a new home screen starts nothing.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheLocalPages() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen counts as offline and loads its pages from assets.
        shadowOf(manager).setActiveNetworkInfo(null);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // In offline mode each tab loads its packaged HTML page instead of a URL from the config.
        assertEquals("file:///android_asset/user_protocol.html", shadowOf(web).getLastLoadedUrl());
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals("file:///android_asset/private_protocol.html", shadowOf(web).getLastLoadedUrl());
    }
}
