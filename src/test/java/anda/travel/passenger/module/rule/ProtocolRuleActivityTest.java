package anda.travel.passenger.module.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.constants.RuleType;
import anda.travel.passenger.protocol.UserProtocolActivity;
import anda.travel.passenger.util.config.AppConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The agreements list: each row opens its page in the web page screen, which shows the title and
 * loads the address; and the plain agreement page with its close button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProtocolRuleActivityTest {

    private AppConfig config;
    private ProtocolRuleActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Before
    public void open() throws Exception {
        config = TestApp.config();
        activity = Robolectric.buildActivity(ProtocolRuleActivity.class).setup().get();
    }

    /** Taps the row and returns the screen it started. */
    private Intent open(int row) {
        TestApp.tap(activity.findViewById(row));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertPage(Intent page, String title, String url) {
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(url, page.getStringExtra("url"));
    }

    @Test
    public void eachAgreementRowOpensItsPage() throws Exception {
        TestApp.screenshot(activity, "ProtocolRuleActivity");
        Intent user = open(R.id.ll_user_protocol);
        assertPage(user, activity.getString(R.string.user_protocol), config.getUserProtocolUrl());
        assertPage(open(R.id.ll_conceal_protocol), activity.getString(R.string.private_protocol),
                config.getPrivacyProtocolUrl());
        assertPage(open(R.id.ll_legal), RuleType.LEGAL_PROVISIONS, config.getLegalProvisionsUrl());
        assertNull(open(R.id.ll_price_rule));
        assertNull(open(R.id.ll_cancel_rule));

        H5Activity page = Robolectric.buildActivity(H5Activity.class, user).setup().get();
        assertEquals(activity.getString(R.string.user_protocol),
                ((TextView) page.findViewById(R.id.tx_head_title)).getText().toString());
        assertEquals(config.getUserProtocolUrl(),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        TestApp.screenshot(page, "H5Activity");
        page.findViewById(R.id.tx_head_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineTheAgreementsOpenTheirLocalPages() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertPage(open(R.id.ll_user_protocol), activity.getString(R.string.user_protocol),
                "file:///android_asset/user_protocol.html");
        assertPage(open(R.id.ll_conceal_protocol), activity.getString(R.string.private_protocol),
                "file:///android_asset/private_protocol.html");
    }

    @Test
    public void userProtocolPageLoadsItsAddressAndCloses() {
        UserProtocolActivity.start(RuntimeEnvironment.getApplication(), config.getUserProtocolUrl());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        assertEquals(config.getUserProtocolUrl(),
                shadowOf((WebView) page.findViewById(R.id.wb_protocol)).getLastLoadedUrl());
        page.findViewById(R.id.ad_close).performClick();
        assertTrue(page.isFinishing());
    }
}
