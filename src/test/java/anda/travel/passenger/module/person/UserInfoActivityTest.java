package anda.travel.passenger.module.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.event.OrderRefreshEvent;
import anda.travel.passenger.module.certification.CertActivity;
import anda.travel.passenger.module.home.MainActivity;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * User info: the stand-in's passenger (name, phone, real-name state), the cert row and the way to the profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void showsThePassengerAndOpensCertificationAndProfile() throws Exception {
        String mobile = Passengers.login(backend);
        backend.getAccount().accountByMobile(mobile).nickname = "小明";
        backend.getAccount().accountByMobile(mobile).actualName = "王小明";

        UserInfoActivity activity = Passengers.openUserInfo();
        assertEquals("小明", activity.tvName.getText().toString());
        assertEquals(mobile, activity.tvPhone.getText().toString());
        assertEquals(activity.getString(R.string.cert_pass_no), activity.tvCert.getText().toString());
        assertEquals(View.VISIBLE, activity.llCert.getVisibility());
        assertEquals(View.VISIBLE, activity.imgArrow.getVisibility());
        TestApp.settle();
        TestApp.screenshot(activity, "UserInfoActivity");

        TestApp.tap(activity.llCert);
        Intent cert = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertActivity.class.getName(), cert.getComponent().getClassName());
        CertActivity certActivity = Robolectric.buildActivity(CertActivity.class, cert).setup().get();
        assertEquals("王小明", ((TextView) certActivity.findViewById(R.id.tv_cert_name)).getText().toString());
        TestApp.settle();
        TestApp.screenshot(certActivity, "CertActivity");

    }

    @Test
    public void certifiedPassengerSeesTheMaskedIdInTheDialog() throws Exception {
        String mobile = Passengers.login(backend);
        backend.getPerson().certify(mobile, "张三", "330106199001011234");

        UserInfoActivity activity = Passengers.openUserInfo();
        assertEquals(activity.getString(R.string.cert_pass_yes), activity.tvCert.getText().toString());
        assertEquals(View.INVISIBLE, activity.imgArrow.getVisibility());
        assertEquals(activity.getString(R.string.not_name), activity.tvName.getText().toString());

        TestApp.tap(activity.llCert);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("张三\n3301**********1234", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void refreshEventWithStatus1Or3OpensTheCertDialog() throws Exception {
        String mobile = Passengers.login(backend);
        backend.getPerson().certify(mobile, "李四", "110101198502023456");
        UserInfoActivity activity = Passengers.openUserInfo();

        EventBus.getDefault().post(new OrderRefreshEvent(0, 2));
        assertNull(ShadowDialog.getLatestDialog());
        EventBus.getDefault().post(new OrderRefreshEvent(0, 3));
        assertEquals("李四\n1101**********3456",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void unknownTokenShowsTheServersMessageAndKeepsTheCertRowClosed() throws Exception {
        Passengers.login(backend);
        RetrofitRequestTool.saveToken(Application.getAppComponent().getPreferenceHelper(), "unknown-token");

        MainActivity home = TestApp.home().get();
        TestApp.settle();
        ShadowToast.reset();
        TestApp.tap(home.findViewById(R.id.ll_menu_head));
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        TestApp.tap(activity.llCert);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
