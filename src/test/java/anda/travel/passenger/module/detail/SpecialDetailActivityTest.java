package anda.travel.passenger.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.cancelorder.CancelActivity;
import anda.travel.passenger.module.wallet.WalletTestUser;
import anda.travel.passenger.view.dialog.EvaluatedDialog;
import anda.travel.passenger.view.dialog.EvaluatingDialog;
import anda.travel.passenger.view.dialog.PayTypeDialog;

import backend.Backend;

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
 * The order detail following an order at the stand-in: accepted, coming, arrived, on the trip, paying (by
 * balance; by Alipay, which answers unpaid), rated, cancelled and closed; an order still waiting for a driver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialDetailActivityTest {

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

    private String string(int id) {
        return order.activity.getString(id);
    }

    private void waitForTitle(int id) throws Exception {
        TestApp.waitFor(() -> order.title().equals(string(id)));
    }

    private int mainStatus() {
        return (Integer) backend.getOrder().order(order.uuid).get("mainStatus");
    }

    private PayTypeDialog openPayDialog() throws Exception {
        TestApp.waitFor(() -> order.text(R.id.tv_pay_fare).equals("45.00元"));
        Dialog before = ShadowDialog.getLatestDialog();
        order.activity.findViewById(R.id.tv_pay_confirm).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof PayTypeDialog);
        return (PayTypeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void followsTheOrderFromAcceptedToPaidByBalance() throws Exception {
        backend.getWallet().changeBalance(order.me, 80, "充值");
        backend.getOrder().advance(order.uuid, 20, 20100);
        order.open();
        waitForTitle(R.string.come_over_title);
        assertTrue(order.shown(R.id.rl_come_over));
        assertFalse(order.shown(R.id.rl_taxi_paying));
        assertTrue(order.text(R.id.tv_detail_tip).startsWith("司机已接单"));
        assertTrue(order.text(R.id.tv_driver_plate).startsWith("浙A"));
        assertEquals("取消订单", order.text(R.id.tv_detail_btn0));
        assertEquals("需要帮助", order.text(R.id.tv_detail_btn2));
        assertFalse(order.shown(R.id.tv_detail_btn3));
        assertTrue(order.shown(R.id.img_head_left));
        TestApp.screenshot(order.activity, "SpecialDetail-accepted");

        order.advance(20, 20200);
        TestApp.waitFor(() -> order.text(R.id.tv_detail_tip).equals(string(R.string.on_going_come_over_tip)));
        assertEquals(View.INVISIBLE, order.activity.findViewById(R.id.img_head_left).getVisibility());
        order.advance(20, 20300);
        waitForTitle(R.string.arrived_title);
        order.advance(20, 20400);
        waitForTitle(R.string.ongoing_title);
        assertEquals("分享行程", order.text(R.id.tv_detail_btn0));
        assertFalse(order.shown(R.id.tv_detail_btn2));
        TestApp.screenshot(order.activity, "SpecialDetail-ongoing");

        order.advance(30, 30100);
        waitForTitle(R.string.paying_title);
        assertTrue(order.shown(R.id.rl_taxi_paying));
        assertFalse(order.shown(R.id.rl_come_over));
        PayTypeDialog pay = openPayDialog();
        assertEquals(1, ((ViewGroup) order.activity.findViewById(R.id.ll_pay_cost_items)).getChildCount());
        assertEquals("不使用优惠券", order.text(R.id.tv_pay_coupon));
        assertEquals(2, ((ViewGroup) order.activity.findViewById(R.id.ll_pay_types)).getChildCount());
        pay.dismiss();
        TestApp.screenshot(order.activity, "SpecialDetail-paying");

        openPayDialog().findViewById(R.id.tv_confirm_pay).performClick();
        waitForTitle(R.string.evaluating_title);
        assertTrue(order.shown(R.id.rl_taxi_completed));
        assertEquals("45.00元", order.text(R.id.tv_completed_fare));
        assertEquals(55, order.me.balance, 0.001);
        assertEquals(40, mainStatus());
    }

    @Test
    public void alipayAnswersUnpaidAndTheServersMessageShows() throws Exception {
        backend.getOrder().advance(order.uuid, 30, 30100);
        order.open();
        PayTypeDialog pay = openPayDialog();
        ((ViewGroup) pay.findViewById(R.id.ll_pay_type_container)).getChildAt(2).performClick();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        TestApp.waitFor(() -> "订单尚未支付，请重新支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals(30, mainStatus());
        assertTrue(order.shown(R.id.rl_taxi_paying));
    }

    @Test
    public void ratesTheTripWithTwoTagsAndAComment() throws Exception {
        backend.getOrder().advance(order.uuid, 40, 40100);
        order.open();
        waitForTitle(R.string.evaluating_title);
        order.activity.findViewById(R.id.tv_completed_evaluate).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EvaluatingDialog);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rb_evaluating_pre_stars)).setRating(5);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.rv_evaluating).getVisibility());
        ViewGroup tags = rate.findViewById(R.id.tagFlowLayout);
        assertEquals(5, tags.getChildCount());
        tags.getChildAt(0).findViewById(R.id.tv_evaluating_item).performClick();
        tags.getChildAt(1).findViewById(R.id.tv_evaluating_item).performClick();
        ((EditText) rate.findViewById(R.id.et_evaluating)).setText("司机很专业");
        rate.findViewById(R.id.tv_evaluating_confirm).performClick();

        waitForTitle(R.string.completed_title);
        Map<?, ?> saved = (Map<?, ?>) backend.getOrder().order(order.uuid).get("orderRate");
        assertEquals(5, saved.get("score"));
        assertEquals("服务周到,准时接驾", saved.get("commentTag"));
        assertEquals("司机很专业", saved.get("comment"));
        assertEquals("5星  服务周到  准时接驾\n司机很专业", order.text(R.id.tv_completed_evaluation));
        TestApp.screenshot(order.activity, "SpecialDetail-rated");

        order.activity.findViewById(R.id.tv_completed_evaluate).performClick();
        Dialog seen = ShadowDialog.getLatestDialog();
        assertTrue(seen instanceof EvaluatedDialog);
        assertEquals("准时接驾", ((TextView) seen.findViewById(R.id.tv_evaluated_item2)).getText().toString());
        assertEquals(View.GONE, seen.findViewById(R.id.tv_evaluated_item3).getVisibility());

        order.close();
        order.open();
        TestApp.waitFor(() -> order.text(R.id.tv_completed_evaluation).startsWith("5星"));
    }

    @Test
    public void aCancelledOrderShowsItsPanel() throws Exception {
        backend.getOrder().advance(order.uuid, 20, 20200);
        order.open();
        waitForTitle(R.string.come_over_title);
        order.activity.findViewById(R.id.tv_detail_btn0).performClick();
        Intent intent = shadowOf(order.activity).getNextStartedActivity();
        assertEquals(order.uuid, intent.getStringExtra("KEY_ORDER_UUID"));
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, intent).setup().get();
        RecyclerView reasons = cancel.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> reasons.getAdapter().getItemCount() == 5);
        cancel.findViewById(R.id.tv_submit).performClick();
        assertEquals(cancel.getString(R.string.cancel_order_reason_hint), ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> reasons.findViewHolderForAdapterPosition(0) != null);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        cancel.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(cancel::isFinishing);
        assertEquals(90, mainStatus());

        order.controller.pause().resume();
        waitForTitle(R.string.canceled);
        assertTrue(order.shown(R.id.rl_taxi_cancel));
        assertEquals("取消原因：行程有变，暂时不需要用车", order.text(R.id.tv_cancel_reason));
        assertFalse(order.shown(R.id.tv_cancel_fare));
        TestApp.screenshot(order.activity, "SpecialDetail-cancelled");
    }

    @Test
    public void aWaitingOrderShowsNoPanel_andAClosedOneItsReason() throws Exception {
        order.open();
        TestApp.waitFor(() -> backend.getServer().served().contains("/api/pass/token/order/detail"));
        TestApp.settle();
        for (int panel : new int[]{R.id.rl_come_over, R.id.rl_taxi_paying, R.id.rl_taxi_completed, R.id.rl_taxi_cancel}) {
            assertFalse(order.shown(panel));
        }

        backend.getOrder().order(order.uuid).put("closeReason", "长时间无司机接单");
        order.advance(90, 90301);
        waitForTitle(R.string.closed);
        assertEquals("关闭原因：长时间无司机接单", order.text(R.id.tv_cancel_reason));
    }

    @Test
    public void cancellingWhileTheDriverWaitsLeavesAFeeToPay() throws Exception {
        backend.getOrder().advance(order.uuid, 20, 20300);
        order.open();
        waitForTitle(R.string.arrived_title);
        order.activity.findViewById(R.id.tv_detail_btn0).performClick();
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class,
                shadowOf(order.activity).getNextStartedActivity()).setup().get();
        RecyclerView reasons = cancel.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        cancel.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(cancel::isFinishing);

        order.controller.pause().resume();
        waitForTitle(R.string.paying_title);
        TestApp.waitFor(() -> order.text(R.id.tv_pay_fare).equals("5.00元"));
    }
}
