/*
 * Walks the detail screen through an order's life. Each test sets the order's status at the
 * backend and opens the screen. It then either advances the status with the order event, or acts
 * on the screen and checks both the views and the order stored at the backend. Titles are matched
 * against string resources, while fares, tags and reasons are matched against the exact texts the
 * screen builds.
 */
package anda.travel.passenger.module.detail;

import static anda.travel.passenger.module.detail.DetailTestBase.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.cancelorder.CancelActivity;
import anda.travel.passenger.view.dialog.EvaluatedDialog;
import anda.travel.passenger.view.dialog.EvaluatingDialog;
import anda.travel.passenger.view.dialog.PayTypeDialog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order detail following an order at the stand-in: accepted, coming, arrived, on the trip, paying (by
 * balance; by Alipay, which answers unpaid), rated, cancelled and closed; an order still waiting for a driver.
 */
public class SpecialDetailActivityTest extends DetailTestBase {

    @Test
    public void followsTheOrderFromAcceptedToPaidByBalance() throws Exception {
        // 80 yuan in the wallet covers the 45 yuan fare, so the default payment below succeeds.
        backend.getWallet().changeBalance(me, 80, "充值");
        // The status is set before open, so the first load already shows the accepted state.
        backend.getOrder().advance(uuid, 20, 20100);
        open();
        waitForTitle(R.string.come_over_title);
        assertTrue(text(R.id.tv_detail_tip).startsWith("司机已接单"));
        assertTrue(text(R.id.tv_driver_plate).startsWith("浙A"));
        assertEquals("取消订单", text(R.id.tv_detail_btn0));
        assertEquals("需要帮助", text(R.id.tv_detail_btn2));
        TestApp.screenshot(activity, "SpecialDetail-accepted");

        // From here each advance posts the order event, so the open screen has to reload to change
        // its tip or title. The title checked after each step shows which stage the status
        // reached.
        advance(20, 20200);
        TestApp.waitFor(() -> text(R.id.tv_detail_tip).equals(activity.getString(R.string.on_going_come_over_tip)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_head_left).getVisibility());
        advance(20, 20300);
        waitForTitle(R.string.arrived_title);
        advance(20, 20400);
        waitForTitle(R.string.ongoing_title);
        assertEquals("分享行程", text(R.id.tv_detail_btn0));
        TestApp.screenshot(activity, "SpecialDetail-ongoing");

        // Once the trip ends, the driver panel is hidden and the paying panel shows one cost line,
        // no coupon, and two pay types.
        advance(30, 30100);
        waitForTitle(R.string.paying_title);
        assertFalse(shown(R.id.rl_come_over));
        TestApp.waitFor(() -> text(R.id.tv_pay_fare).equals("45.00元"));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_pay_cost_items)).getChildCount());
        assertEquals("不使用优惠券", text(R.id.tv_pay_coupon));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_pay_types)).getChildCount());
        TestApp.screenshot(activity, "SpecialDetail-paying");

        // Confirming without choosing a type pays from the balance, as the balance assertion
        // shows.
        openPayDialog().findViewById(R.id.tv_confirm_pay).performClick();
        waitForTitle(R.string.evaluating_title);
        assertTrue(shown(R.id.rl_taxi_completed));
        assertEquals("45.00元", text(R.id.tv_completed_fare));
        assertEquals(55, me.balance, 0.001);
        // Once paid, the backend moves the order to main status 40, the status the rating test
        // starts from.
        assertEquals(40, order("mainStatus"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheServersMessageShows() throws Exception {
        backend.getOrder().advance(uuid, 30, 30100);
        open();
        PayTypeDialog pay = openPayDialog();
        ((ViewGroup) pay.findViewById(R.id.ll_pay_type_container)).getChildAt(2).performClick();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        TestApp.waitFor(() -> "订单尚未支付，请重新支付".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast searches every toast shown, since the server's message is the latest one and
        // 支付失败 came before it.
        assertTrue(ShadowToast.showedToast("支付失败"));
        // The failed payment leaves the order at main status 30.
        assertEquals(30, order("mainStatus"));
    }

    @Test
    public void ratesTheTripWithTwoTagsAndAComment() throws Exception {
        // Opening at status 40 lands directly on the evaluating stage.
        backend.getOrder().advance(uuid, 40, 40100);
        open();
        waitForTitle(R.string.evaluating_title);
        activity.findViewById(R.id.tv_completed_evaluate).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EvaluatingDialog);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rb_evaluating_pre_stars)).setRating(5);
        ViewGroup tags = rate.findViewById(R.id.tagFlowLayout);
        // Five tags are offered; tapping the first two produces the commentTag checked below.
        assertEquals(5, tags.getChildCount());
        tags.getChildAt(0).findViewById(R.id.tv_evaluating_item).performClick();
        tags.getChildAt(1).findViewById(R.id.tv_evaluating_item).performClick();
        ((EditText) rate.findViewById(R.id.et_evaluating)).setText("司机很专业");
        rate.findViewById(R.id.tv_evaluating_confirm).performClick();

        waitForTitle(R.string.completed_title);
        Map<?, ?> saved = (Map<?, ?>) order("orderRate");
        assertEquals(5, saved.get("score"));
        // Worked example: the two tags are stored joined by a plain comma, while the screen's
        // summary joins score, tags and comment with double spaces and a newline.
        assertEquals("服务周到,准时接驾", saved.get("commentTag"));
        assertEquals("司机很专业", saved.get("comment"));
        assertEquals("5星  服务周到  准时接驾\n司机很专业", text(R.id.tv_completed_evaluation));
        TestApp.screenshot(activity, "SpecialDetail-rated");

        // After rating, the same button opens the read-only EvaluatedDialog. With two tags, the
        // second slot holds the second tag and the third slot is gone.
        activity.findViewById(R.id.tv_completed_evaluate).performClick();
        Dialog seen = ShadowDialog.getLatestDialog();
        assertTrue(seen instanceof EvaluatedDialog);
        assertEquals("准时接驾", ((TextView) seen.findViewById(R.id.tv_evaluated_item2)).getText().toString());
        assertEquals(View.GONE, seen.findViewById(R.id.tv_evaluated_item3).getVisibility());

        // Reopening shows the rating is loaded from the backend, not kept in the screen.
        close();
        open();
        TestApp.waitFor(() -> text(R.id.tv_completed_evaluation).startsWith("5星"));
    }

    @Test
    public void aCancelledOrderShowsItsPanel() throws Exception {
        backend.getOrder().advance(uuid, 20, 20200);
        open();
        waitForTitle(R.string.come_over_title);
        activity.findViewById(R.id.tv_detail_btn0).performClick();
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, started()).setup().get();
        RecyclerView reasons = cancel.findViewById(R.id.rv_list);
        // Waiting for all five reasons makes sure the list has loaded before submit is tried.
        TestApp.waitFor(() -> reasons.getAdapter().getItemCount() == 5);
        TestApp.screenshot(cancel, "CancelActivity");
        // Submitting with no reason picked only shows the hint toast and keeps the page open.
        cancel.findViewById(R.id.tv_submit).performClick();
        assertEquals(cancel.getString(R.string.cancel_order_reason_hint), ShadowToast.getTextOfLatestToast());
        tapRow(reasons, 0);
        cancel.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(cancel::isFinishing);

        // Returning from the cancel page is imitated by a pause and resume, which brings in the
        // cancelled status.
        controller.pause().resume();
        waitForTitle(R.string.canceled);
        assertTrue(shown(R.id.rl_taxi_cancel));
        // The text of reason row 0 appears after the 取消原因： prefix.
        assertEquals("取消原因：行程有变，暂时不需要用车", text(R.id.tv_cancel_reason));
        assertFalse(shown(R.id.tv_cancel_fare));
        TestApp.screenshot(activity, "SpecialDetail-cancelled");
    }

    @Test
    public void aWaitingOrderShowsNoPanel_andAClosedOneItsReason() throws Exception {
        open();
        // The waiting check is made only after the detail request has been served, so hidden
        // panels mean the answer was handled, not that it had not come yet.
        TestApp.waitFor(() -> backend.getServer().served().contains("/api/pass/token/order/detail"));
        for (int panel : new int[]{R.id.rl_come_over, R.id.rl_taxi_paying, R.id.rl_taxi_completed, R.id.rl_taxi_cancel}) {
            assertFalse(shown(panel));
        }

        // The close reason is put on the order before advancing, so the reload triggered by the
        // event picks it up together with the closed status.
        backend.getOrder().order(uuid).put("closeReason", "长时间无司机接单");
        advance(90, 90301);
        waitForTitle(R.string.closed);
        assertEquals("关闭原因：长时间无司机接单", text(R.id.tv_cancel_reason));
    }

    @Test
    public void cancellingWhileTheDriverWaitsLeavesAFeeToPay() throws Exception {
        backend.getOrder().advance(uuid, 20, 20300);
        // The order is cancelled at the status the first test shows as arrived. That cancellation
        // leaves a 5.00元 fee, so the screen opens at paying with that fare.
        TestApp.post(backend, me.token, "token/order/cancel", "orderUuid", uuid, "cancelMsg", "等待时间太长");
        open();
        waitForTitle(R.string.paying_title);
        TestApp.waitFor(() -> text(R.id.tv_pay_fare).equals("5.00元"));
    }
}
