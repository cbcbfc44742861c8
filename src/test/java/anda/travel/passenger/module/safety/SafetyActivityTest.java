package anda.travel.passenger.module.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.passenger.PassActivity;
import anda.travel.passenger.module.wallet.WalletTestUser;

import backend.AccountRoutes;
import backend.Backend;
import backend.SafetyRoutes;

import com.bigkoo.pickerview.lib.WheelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The safety centre: emergency contacts added, edited and deleted through the contact form and the
 * stand-in, and the trip auto-share switch with its period.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SafetyActivityTest {

    private static final long HOUR = 60 * 60 * 1000;

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /** A tap, then the frame after it (ButterKnife lets the next tap through, lists lay out again). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the contact form the safety screen asked for and saves it with these fields. */
    private static PassActivity saveForm(SafetyActivity safety, String title, String name, String mobile)
            throws Exception {
        Intent intent = shadowOf(safety).getNextStartedActivity();
        PassActivity form = Robolectric.buildActivity(PassActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) form.findViewById(R.id.tx_head_title)).getText().toString());
        ((EditText) form.findViewById(R.id.et_passenger)).setText(name);
        ((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
        tap(form.findViewById(R.id.btn_add_contact));
        return form;
    }

    @Test
    public void addsEditsAndDeletesAnEmergencyContact() throws Exception {
        AccountRoutes.Account me = WalletTestUser.login(backend);
        ActivityController<SafetyActivity> controller = Robolectric.buildActivity(SafetyActivity.class).setup();
        SafetyActivity safety = controller.get();
        RecyclerView list = safety.findViewById(R.id.rv_contacts);

        tap(safety.findViewById(R.id.tv_add_contact));
        PassActivity form = saveForm(safety, "添加紧急联系人", "王五", "1391234");
        assertEquals("信息填写有误，请修改后重新提交", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13912345678");
        tap(form.findViewById(R.id.btn_add_contact));
        TestApp.waitFor(form::isFinishing);
        List<SafetyRoutes.Contact> saved = backend.getSafety().contactsOf(me);
        assertEquals(1, saved.size());
        assertEquals("王五", saved.get(0).name);

        controller.pause().resume();
        TestApp.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_contacts_name)).getText().toString());
        assertEquals("13912345678", ((TextView) row.findViewById(R.id.tv_mobile)).getText().toString());
        TestApp.screenshot(safety, "safety");

        tap(row);
        form = saveForm(safety, "编辑紧急联系人", "王五", "13700000000");
        TestApp.waitFor(form::isFinishing);
        assertEquals("13700000000", backend.getSafety().contactsOf(me).get(0).mobile);
        assertEquals(saved.get(0).uuid, backend.getSafety().contactsOf(me).get(0).uuid);

        controller.pause().resume();
        TestApp.waitFor(() -> "13700000000".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_mobile))
                .getText().toString()));
        tap(safety.findViewById(R.id.tv_edit));
        tap(list.getChildAt(0));
        TestApp.settle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_contacts_icon).getVisibility());
        tap(safety.findViewById(R.id.tv_delete));
        TestApp.waitFor(() -> backend.getSafety().contactsOf(me).isEmpty() && list.getChildCount() == 0);
    }

    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void switchesTripAutoShareOn_andSetsItsPeriod() throws Exception {
        AccountRoutes.Account me = WalletTestUser.login(backend);
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TextView period = safety.findViewById(R.id.tv_share_period);
        TestApp.waitFor(() -> "分享时段 00:00 - 24:00".equals(period.getText().toString()));

        tap(safety.findViewById(R.id.sw_auto_share));
        TestApp.waitFor(() -> backend.getSafety().shareOf(me).isShare == 1);

        tap(period);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<WheelView> found = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), found);
        found.get(0).setCurrentItem(8);
        found.get(2).setCurrentItem(21);
        tap(dialog.findViewById(R.id.tv_finish));
        TestApp.waitFor(() -> backend.getSafety().shareOf(me).endPeriod == 22 * HOUR);
        assertEquals(8 * HOUR, backend.getSafety().shareOf(me).startPeriod);
        assertEquals(1, backend.getSafety().shareOf(me).isShare);
        TestApp.waitFor(() -> "分享时段 08:00 - 22:00".equals(period.getText().toString()));
        assertTrue(!dialog.isShowing());

        SafetyActivity again = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TestApp.waitFor(() -> "分享时段 08:00 - 22:00".equals(
                ((TextView) again.findViewById(R.id.tv_share_period)).getText().toString()));
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_auto_share)).isChecked());
    }
}
