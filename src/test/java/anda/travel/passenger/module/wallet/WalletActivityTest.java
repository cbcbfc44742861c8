/*
 * Checks WalletActivity against what it loads and what the app already holds. The balance and
 * coupon count come from the backend after login. The recharge, card and family rows are shown or
 * hidden by the cached system config and the session's customer flags. Row taps are checked by the
 * intent they record rather than by opening the next screen. Opening coupons clears the stored
 * new-coupon mark. Config and session live in singletons, so both are reset after each test.
 */
package anda.travel.passenger.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.data.entity.SysConfigEntity;
import anda.travel.passenger.module.coupon.CouponActivity;
import anda.travel.passenger.module.wallet.balance.BalanceDetailActivity;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.utils.PreferenceHelper;

import backend.AccountRoutes;
import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @After
    public void forgetConfig() {
        // Both managers are singletons shared across tests; clearing them keeps one test's config
        // and flags out of the next.
        SysConfigManager.getInstance().setConfig(null);
        UserManager.getInstance().setSession(new JSONObject());
    }

    @Test
    public void showsTheBalanceAndCouponCountOfTheStandIn() throws Exception {
        AccountRoutes.Account account = TestApp.login(backend);
        // After a payment of 2.50 the screen shows 17.50, so the account starts at 20.00 (20.00 −
        // 2.50 = 17.50).
        backend.getWallet().changeBalance(account, -2.5, "行程支付");
        // Stores the session before the screen is built.
        TestApp.session();

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_balance);
        // The balance arrives asynchronously, so the test waits for the exact text: two decimals
        // and the 元 suffix.
        TestApp.waitFor(() -> balance.getText().toString().equals("17.50元"));
        // The coupon count is already set once the balance has arrived.
        assertEquals("15张", ((TextView) activity.findViewById(R.id.tv_coupon_count)).getText().toString());
        assertEquals("充值", ((TextView) activity.findViewById(R.id.tv_recharge)).getText().toString());
        TestApp.screenshot(activity, "wallet");

        activity.findViewById(R.id.tv_see_detail).performClick();
        TestApp.settle(); // lets the click guard re-enable itself
        // Robolectric only records the intent, so the test reads it from the shadow instead of
        // opening the detail screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rowsFollowTheSysConfigAndUserFlags_andOpeningCouponsClearsTheNewMark() throws Exception {
        TestApp.login(backend);
        SysConfigEntity config = new SysConfigEntity();
        // A recharge-entry value of 1 makes recharge_layout visible, as asserted below.
        config.setRchgInlet(1);
        SysConfigManager.getInstance().setConfig(config);
        // The flags are the strings "false" and "true" in the session JSON; they hide the card row
        // and show the kinship row.
        UserManager.getInstance().setSession(
                JSON.parseObject("{\"customer\":{\"cardEnabled\":\"false\",\"kinshipEnabled\":\"true\"}}"));
        PreferenceHelper prefs = Application.getAppComponent().getPreferenceHelper();
        // Sets the new-coupon mark so that the coupon tap can be seen to clear it.
        prefs.put("MSG_NEW_COUPON", true);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recharge_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_card).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_kinship).getVisibility());

        // Opening coupons starts CouponActivity and clears MSG_NEW_COUPON in the shared
        // preferences.
        activity.findViewById(R.id.ll_coupon).performClick();
        TestApp.settle(); // lets the click guard re-enable itself
        assertEquals(CouponActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean("MSG_NEW_COUPON"));
    }
}
