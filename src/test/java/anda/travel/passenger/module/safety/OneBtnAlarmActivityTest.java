package anda.travel.passenger.module.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;
import anda.travel.passenger.module.vo.DriverVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.module.wallet.WalletTestUser;

import backend.AccountRoutes;
import backend.Backend;
import backend.SafetyRoutes;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The one-button alarm: the driver of the order in progress and my place, and the call to the police that
 * reaches the stand-in and the dialer, also without an order and without a known place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OneBtnAlarmActivityTest {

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

    private static SafetyRoutes.Alarm alarmOf(AccountRoutes.Account me) {
        for (SafetyRoutes.Alarm alarm : backend.getSafety().getAlarms()) {
            if (alarm.passengerUuid.equals(me.uuid)) {
                return alarm;
            }
        }
        return null;
    }

    private static void callsPolice(OneBtnAlarmActivity activity) {
        tap(activity.findViewById(R.id.tv_call_police));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void showsTheDriverOfTheOrder_andRaisesTheAlarmWithIt() throws Exception {
        AccountRoutes.Account me = WalletTestUser.login(backend);
        DriverVO driver = new DriverVO();
        driver.setName("王师傅");
        driver.setPlateNumber("浙A12345");
        driver.setVehicleColor("白色");
        driver.setVehicleBrand("大众帕萨特");
        OrderVO order = new OrderVO();
        order.setUuid("order-in-progress");
        order.setDriver(driver);
        Activity orderDetail = Robolectric.buildActivity(Activity.class).setup().get();
        OneBtnAlarmActivity.launchWithOrder(orderDetail, order);
        Intent intent = shadowOf(orderDetail).getNextStartedActivity();
        OneBtnAlarmActivity activity = Robolectric.buildActivity(OneBtnAlarmActivity.class, intent).setup().get();

        TextView info = activity.findViewById(R.id.tv_driver_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("浙A12345 白色 大众帕萨特 王师傅", info.getText().toString());
        assertEquals("西湖区文三路", ((TextView) activity.findViewById(R.id.tv_my_location)).getText().toString());
        TestApp.screenshot(activity, "alarm");

        callsPolice(activity);
        TestApp.waitFor(() -> alarmOf(me) != null);
        assertEquals("order-in-progress", alarmOf(me).orderUuid);
        assertEquals("西湖区文三路", alarmOf(me).address);
    }

    @Test
    public void raisesTheAlarmWithoutOrderAndWithoutAKnownPlace() throws Exception {
        AccountRoutes.Account me = WalletTestUser.login(backend);
        String place = System.clearProperty(LocationRepository.LOCATION_PROPERTY);
        try {
            OneBtnAlarmActivity activity = Robolectric.buildActivity(OneBtnAlarmActivity.class).setup().get();
            TestApp.settle();
            assertEquals(View.GONE, activity.findViewById(R.id.tv_driver_info).getVisibility());
            assertEquals("", ((TextView) activity.findViewById(R.id.tv_my_location)).getText().toString());

            callsPolice(activity);
            TestApp.waitFor(() -> alarmOf(me) != null);
            assertNull(alarmOf(me).orderUuid);
            assertEquals("", alarmOf(me).address);
        } finally {
            System.setProperty(LocationRepository.LOCATION_PROPERTY, place);
        }
    }
}
