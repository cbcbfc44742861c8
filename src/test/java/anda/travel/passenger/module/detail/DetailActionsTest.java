package anda.travel.passenger.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.needhelp.NeedHelpActivity;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;
import anda.travel.passenger.module.selectcoupon.SelectCouponActivity;
import anda.travel.passenger.module.wallet.WalletTestUser;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.passenger.view.dialog.ConfirmCallDialog;
import anda.travel.passenger.view.dialog.ConfirmSlideDialog;
import anda.travel.passenger.view.dialog.PayTypeDialog;
import anda.travel.passenger.view.dialog.ShareOrderDialog;

import backend.Backend;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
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
 * What a passenger does from the detail besides paying and rating: calls the driver (the privacy-number notice
 * first), asks for help, shares the trip, starts the alarm, and chooses a coupon for the fare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailActionsTest {

    private static Backend backend;
    private DetailOrders order;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Before
    public void placeOrder() throws Exception {
        order = new DetailOrders(backend, WalletTestUser.login(backend));
    }

    @After
    public void closeScreen() {
        order.close();
    }

    private Intent started() {
        return shadowOf(order.activity).getNextStartedActivity();
    }

    private <T extends Dialog> T dialog(Class<T> type) throws Exception {
        TestApp.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static void tapRow(RecyclerView list, int position) throws Exception {
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void callsHelpsSharesAndRaisesTheAlarm() throws Exception {
        backend.getOrder().order(order.uuid).put("isVrPhoneNum", 1);
        backend.getOrder().advance(order.uuid, 20, 20200);
        order.open();
        TestApp.waitFor(() -> order.shown(R.id.rl_come_over));
        Map<?, ?> driver = (Map<?, ?>) backend.getOrder().order(order.uuid).get("driver");

        order.activity.findViewById(R.id.iv_driver_info_call).performClick();
        assertNull(started());
        dialog(ConfirmCallDialog.class).findViewById(R.id.dialog_confirm_button).performClick();
        assertEquals("tel:" + driver.get("phone"), started().getDataString());
        TestApp.settle();
        order.activity.findViewById(R.id.iv_driver_info_call).performClick();
        assertEquals(Intent.ACTION_DIAL, started().getAction());

        order.activity.findViewById(R.id.tv_detail_btn2).performClick();
        NeedHelpActivity help = Robolectric.buildActivity(NeedHelpActivity.class, started()).setup().get();
        RecyclerView problems = help.findViewById(R.id.rv_list);
        tapRow(problems, 0);
        tapRow(problems, 3);
        ((EditText) help.findViewById(R.id.et_input)).setText("手机落在车上");
        help.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(help::isFinishing);
        Map<String, Object> sent = backend.getOrderDetail().feedbacks().get(backend.getOrderDetail().feedbacks().size() - 1);
        assertEquals("订单" + order.uuid + "需要帮助：司机绕路，物品遗失；手机落在车上", sent.get("content"));

        UserManager.getInstance().setSession(JSON.parseObject("{\"customer\":{\"shareUrl\":\"http://share/trip\"}}"));
        order.activity.findViewById(R.id.tv_detail_btn1).performClick();
        dialog(ShareOrderDialog.class).findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        order.activity.findViewById(R.id.iv_drag).performClick();
        SeekBar slider = dialog(ConfirmSlideDialog.class).findViewById(R.id.sb_confirm_slide);
        slider.setProgress(100);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        Intent alarm = started();
        assertEquals(OneBtnAlarmActivity.class.getName(), alarm.getComponent().getClassName());
    }

    @Test
    public void aChosenCouponLowersTheFareAndIsUsedUp() throws Exception {
        backend.getWallet().changeBalance(order.me, 30, "充值");
        backend.getOrder().advance(order.uuid, 30, 30100);
        order.open();
        TestApp.waitFor(() -> order.text(R.id.tv_pay_fare).equals("45.00元"));
        order.activity.findViewById(R.id.ll_pay_coupon).performClick();
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, started()).setup().get();
        RecyclerView coupons = select.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_coupon).performClick();
        Object chosen = backend.getWallet().walletOf(order.me).coupons.get(0).get("uuid");
        select.findViewById(R.id.tv_submit).performClick();

        TestApp.waitFor(() -> order.text(R.id.tv_pay_fare).equals("40.00元"));
        assertEquals("-5.00元", order.text(R.id.tv_pay_coupon));
        order.activity.findViewById(R.id.tv_pay_confirm).performClick();
        dialog(PayTypeDialog.class).findViewById(R.id.tv_confirm_pay).performClick();
        TestApp.waitFor(() -> order.shown(R.id.rl_taxi_completed));
        assertEquals(10, order.me.balance, 0.001);
        assertEquals(chosen, backend.getOrder().order(order.uuid).get("couponUuid"));
        assertTrue(backend.getWallet().walletOf(order.me).coupons.stream().noneMatch(c -> chosen.equals(c.get("uuid"))));
    }
}
