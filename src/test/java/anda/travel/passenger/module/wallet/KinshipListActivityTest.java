/*
 * Follows the wallet's family-account row into KinshipListActivity and adds accounts through its
 * form. A seven-digit mobile is refused with a toast. A valid entry appears in the list as
 * name（relation） and in the backend wallet. A second entry with the same number but a different
 * name is refused with a toast, and the family count stays at one. The session is reset after each
 * test.
 */
package anda.travel.passenger.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.kinship.list.KinshipListActivity;
import anda.travel.passenger.util.user.UserManager;

import backend.AccountRoutes;
import backend.Backend;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KinshipListActivityTest {

    /**
     * Shared by the class; the wallet it holds is read directly to confirm what the server saved.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @After
    public void forgetSession() {
        // UserManager is a singleton that lives across tests in the run, so the session stored
        // here would otherwise carry into later tests.
        UserManager.getInstance().setSession(new JSONObject());
    }

    @Test
    public void theWalletRowOpensFamilyAccountsWhereOneIsAddedAndListed() throws Exception {
        AccountRoutes.Account account = TestApp.login(backend);
        // Stores the session that the wallet screen reads when it is built.
        TestApp.session();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.tv_kinship).performClick();
        TestApp.settle(); // lets the click guard re-enable itself
        // Robolectric records the started intent without launching it, so the list screen is built
        // separately below.
        assertEquals(KinshipListActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        KinshipListActivity activity = Robolectric.buildActivity(KinshipListActivity.class).setup().get();
        // The empty view showing means the first list load has finished with no entries.
        TestApp.waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        add(activity, "妈妈", "1390000", "母亲");
        // Seven digits fail the phone-number check, and the toast shows it.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        add(activity, "妈妈", "13900001111", "母亲");
        RecyclerView list = activity.findViewById(R.id.rv_kinship);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        assertEquals("妈妈（母亲）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Checks the backend wallet as well as the list, so the entry is known to be saved on the
        // server.
        assertEquals(1, backend.getWallet().walletOf(account).family.size());
        TestApp.screenshot(activity, "kinship_list");

        // Same number, different name: the server still refuses it, so duplicates are judged by
        // the mobile number.
        add(activity, "妈", "13900001111", "母亲");
        TestApp.waitFor(() -> "该号码已是亲情账户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.getWallet().walletOf(account).family.size());
    }

    /**
     * Fills the three fields and clicks add without waiting, so callers wait for the toast or the
     * list change themselves.
     */
    private static void add(KinshipListActivity activity, String name, String mobile, String relation) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_relation)).setText(relation);
        activity.findViewById(R.id.tv_add).performClick();
    }
}
