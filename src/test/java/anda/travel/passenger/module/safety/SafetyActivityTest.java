package anda.travel.passenger.module.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.passenger.PassActivity;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;

import backend.AccountRoutes;
import backend.Backend;
import backend.SafetyRoutes;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
 * The safety centre: emergency contacts added, edited and deleted through the contact form and the stand-in,
 * the trip auto-share switch and period, and the one-button alarm (the driver of the order in progress, the
 * alarm at the stand-in and the dialer, also without an order and without a known place).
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

    /** Opens the screen the safety screen started. */
    private static <T extends android.app.Activity> T next(SafetyActivity safety, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(safety).getNextStartedActivity()).setup().get();
    }

    private static PassActivity saveForm(SafetyActivity safety, String title, String mobile) {
        PassActivity form = next(safety, PassActivity.class);
        assertEquals(title, ((TextView) form.findViewById(R.id.tx_head_title)).getText().toString());
        ((EditText) form.findViewById(R.id.et_passenger)).setText("王五");
        ((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
        TestApp.tap(form.findViewById(R.id.btn_add_contact));
        return form;
    }

    @Test
    public void addsEditsAndDeletesAnEmergencyContact() throws Exception {
        AccountRoutes.Account me = TestApp.login(backend);
        ActivityController<SafetyActivity> controller = Robolectric.buildActivity(SafetyActivity.class).setup();
        SafetyActivity safety = controller.get();
        RecyclerView list = safety.findViewById(R.id.rv_contacts);

        TestApp.tap(safety.findViewById(R.id.tv_add_contact));
        PassActivity form = saveForm(safety, "添加紧急联系人", "1391234");
        assertEquals("信息填写有误，请修改后重新提交", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13912345678");
        TestApp.tap(form.findViewById(R.id.btn_add_contact));
        TestApp.waitFor(form::isFinishing);
        List<SafetyRoutes.Contact> saved = backend.getSafety().contactsOf(me);
        assertEquals("王五", saved.get(0).name);

        controller.pause().resume();
        TestApp.waitFor(() -> list.getChildCount() == 1);
        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.tv_contacts_name)).getText().toString());
        assertEquals("13912345678", ((TextView) list.getChildAt(0).findViewById(R.id.tv_mobile)).getText().toString());
        TestApp.screenshot(safety, "safety");

        TestApp.tap(list.getChildAt(0));
        form = saveForm(safety, "编辑紧急联系人", "13700000000");
        TestApp.waitFor(form::isFinishing);
        assertEquals("13700000000", backend.getSafety().contactsOf(me).get(0).mobile);
        assertEquals(saved.get(0).uuid, backend.getSafety().contactsOf(me).get(0).uuid);

        TestApp.tap(safety.findViewById(R.id.tv_edit));
        TestApp.tap(list.getChildAt(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_contacts_icon).getVisibility());
        TestApp.tap(safety.findViewById(R.id.tv_delete));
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
        AccountRoutes.Account me = TestApp.login(backend);
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TextView period = safety.findViewById(R.id.tv_share_period);
        TestApp.waitFor(() -> "分享时段 00:00 - 24:00".equals(period.getText().toString()));

        TestApp.tap(safety.findViewById(R.id.sw_auto_share));
        TestApp.waitFor(() -> backend.getSafety().shareOf(me).isShare == 1);
        // the answer to the switch shows before the period is picked
        TestApp.settle();

        TestApp.tap(period);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<WheelView> found = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), found);
        found.get(0).setCurrentItem(8);
        found.get(2).setCurrentItem(21);
        TestApp.tap(dialog.findViewById(R.id.tv_finish));
        assertFalse(dialog.isShowing());
        TestApp.waitFor(() -> "分享时段 08:00 - 22:00".equals(period.getText().toString()));
        SafetyRoutes.AutoShare share = backend.getSafety().shareOf(me);
        assertEquals(1, share.isShare);
        assertEquals(8 * HOUR, share.startPeriod);
        assertEquals(22 * HOUR, share.endPeriod);
    }

    private static SafetyRoutes.Alarm alarmOf(AccountRoutes.Account me) {
        for (SafetyRoutes.Alarm alarm : backend.getSafety().getAlarms()) {
            if (alarm.passengerUuid.equals(me.uuid)) {
                return alarm;
            }
        }
        return null;
    }

    private static OneBtnAlarmActivity openAlarm() {
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TestApp.tap(safety.findViewById(R.id.tv_one_btn_alarm));
        return next(safety, OneBtnAlarmActivity.class);
    }

    private static void callPolice(OneBtnAlarmActivity alarm) {
        TestApp.tap(alarm.findViewById(R.id.tv_call_police));
        Intent dial = shadowOf(alarm).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    /** An order placed at the stand-in as the airport screen places it, then accepted by a driver. */
    private static String orderInProgress(AccountRoutes.Account me) throws Exception {
        String uuid = TestApp.order(backend, me);
        backend.getOrder().advance(uuid, 20, 20100);
        return uuid;
    }

    @Test
    public void alarmShowsTheDriverOfTheOrderInProgress_andGoesOutWithIt() throws Exception {
        AccountRoutes.Account me = TestApp.login(backend);
        String order = orderInProgress(me);
        OneBtnAlarmActivity alarm = openAlarm();
        TextView info = alarm.findViewById(R.id.tv_driver_info);
        TestApp.waitFor(() -> info.getVisibility() == View.VISIBLE);
        Map<?, ?> driver = (Map<?, ?>) backend.getOrder().order(order).get("driver");
        assertEquals(driver.get("plateNumber") + " " + driver.get("vehicleColor") + " " + driver.get("vehicleBrand")
                + " " + driver.get("name"), info.getText().toString());
        assertEquals("西湖区文三路", ((TextView) alarm.findViewById(R.id.tv_my_location)).getText().toString());
        TestApp.screenshot(alarm, "alarm");

        callPolice(alarm);
        TestApp.waitFor(() -> alarmOf(me) != null);
        assertEquals(order, alarmOf(me).orderUuid);
        assertEquals("西湖区文三路", alarmOf(me).address);
    }

    @Test
    public void alarmGoesOutWithoutOrderAndWithoutAKnownPlace() throws Exception {
        AccountRoutes.Account me = TestApp.login(backend);
        String place = System.clearProperty(LocationRepository.LOCATION_PROPERTY);
        try {
            OneBtnAlarmActivity alarm = openAlarm();
            TestApp.settle();
            assertEquals(View.GONE, alarm.findViewById(R.id.tv_driver_info).getVisibility());
            assertEquals("", ((TextView) alarm.findViewById(R.id.tv_my_location)).getText().toString());
            callPolice(alarm);
            TestApp.waitFor(() -> alarmOf(me) != null);
            assertNull(alarmOf(me).orderUuid);
            assertEquals("", alarmOf(me).address);
        } finally {
            System.setProperty(LocationRepository.LOCATION_PROPERTY, place);
        }
    }
}
