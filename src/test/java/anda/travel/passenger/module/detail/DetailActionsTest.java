/*
 * Drives the detail screen of one order through its side actions. Each test first sets the order's
 * status at the backend and opens the screen through DetailTestBase.open. It then clicks views,
 * waits for the dialogs and intents that follow, and checks what the backend stored. The dialog
 * and started helpers block until their dialog or intent appears, so clicks whose effects are
 * posted still resolve in order. Pages that the screen starts, such as the help, coupon,
 * card-number and card-code pages, are built here from the captured intent, because Robolectric
 * only records the intent and does not launch the activity.
 */
package anda.travel.passenger.module.detail;

import static anda.travel.passenger.module.detail.DetailTestBase.dialog;
import static anda.travel.passenger.module.detail.DetailTestBase.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.module.bankcard.code.CardCodeActivity;
import anda.travel.passenger.module.bankcard.input.CardInputActivity;
import anda.travel.passenger.module.needhelp.NeedHelpActivity;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;
import anda.travel.passenger.module.selectcoupon.SelectCouponActivity;
import anda.travel.passenger.view.dialog.ConfirmCallDialog;
import anda.travel.passenger.view.dialog.ConfirmDialog;
import anda.travel.passenger.view.dialog.ConfirmSlideDialog;
import anda.travel.passenger.view.dialog.KinshipDialog;
import anda.travel.passenger.view.dialog.PayTypeDialog;
import anda.travel.passenger.view.dialog.ShareOrderDialog;

import backend.AccountRoutes;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What a passenger does from the detail besides paying and rating: calls the driver (the privacy-number notice
 * first), asks for help, shares the trip, starts the alarm, and chooses a coupon for the fare.
 */
public class DetailActionsTest extends DetailTestBase {

    @Test
    public void callsHelpsSharesAndRaisesTheAlarm() throws Exception {
        // The flag is put on the order before open, so the screen reads it with its first load.
        // With the flag set, the first tap on the call icon shows a confirmation instead of
        // starting a call.
        backend.getOrder().order(uuid).put("isVrPhoneNum", 1);
        // Puts the order in the status under which the rl_come_over panel is visible; the test
        // waits for that panel before touching any driver view.
        backend.getOrder().advance(uuid, 20, 20200);
        open();
        TestApp.waitFor(() -> shown(R.id.rl_come_over));
        // The driver's data comes from the backend's stored order, so the phone checked in the
        // tel: URI is whatever the backend assigned.
        Map<?, ?> driver = (Map<?, ?>) order("driver");

        activity.findViewById(R.id.iv_driver_info_call).performClick();
        // Nothing has started yet; the first tap only raised the confirmation dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog(ConfirmCallDialog.class).findViewById(R.id.dialog_confirm_button).performClick();
        assertEquals("tel:" + driver.get("phone"), started().getDataString());
        // Lets posted work run before the same icon is tapped again, so that second tap is not
        // swallowed while clicks are still disabled.
        TestApp.settle();
        activity.findViewById(R.id.iv_driver_info_call).performClick();
        // The second tap goes straight to the dialer, with no confirmation this time.
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        TestApp.settle();

        // This button reads 需要帮助 in the accepted state. Its intent is captured and built into a
        // real NeedHelpActivity.
        activity.findViewById(R.id.tv_detail_btn2).performClick();
        NeedHelpActivity help = Robolectric.buildActivity(NeedHelpActivity.class, started()).setup().get();
        RecyclerView problems = help.findViewById(R.id.rv_list);
        // Picks rows 0 and 3; their labels, in list order, make up the middle of the feedback text
        // asserted below.
        tapRow(problems, 0);
        tapRow(problems, 3);
        ((EditText) help.findViewById(R.id.et_input)).setText("手机落在车上");
        help.findViewById(R.id.tv_submit).performClick();
        TestApp.screenshot(help, "NeedHelpActivity");
        // The page finishes once the submit has gone through, so the backend's feedback list is
        // complete when it is read below.
        TestApp.waitFor(help::isFinishing);
        // Takes the last stored feedback, which is the one this submit added.
        Map<String, Object> sent = backend.getOrderDetail().feedbacks().get(backend.getOrderDetail().feedbacks().size() - 1);
        // Worked example: for order U the text is 订单U需要帮助： followed by the two picked labels
        // joined by ，, then ； and the typed sentence.
        assertEquals("订单" + uuid + "需要帮助：司机绕路，物品遗失；手机落在车上", sent.get("content"));

        TestApp.session();
        activity.findViewById(R.id.tv_detail_btn1).performClick();
        // The first action button opens the share dialog. Sharing to WeChat ends in the 分享失败 toast
        // in this environment, and that toast is what is checked.
        dialog(ShareOrderDialog.class).findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_drag).performClick();
        SeekBar slider = dialog(ConfirmSlideDialog.class).findViewById(R.id.sb_confirm_slide);
        // The alarm needs a full slide. setProgress alone does not call onStopTrackingTouch, so
        // the test calls the dialog's listener by hand after moving the bar to its end.
        slider.setProgress(100);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        Intent alarm = started();
        // Only the started component is checked; the alarm screen itself is not built.
        assertEquals(OneBtnAlarmActivity.class.getName(), alarm.getComponent().getClassName());
    }

    @Test
    public void aChosenCouponLowersTheFareAndIsUsedUp() throws Exception {
        // Gives the passenger enough balance that paying by balance succeeds once the coupon has
        // lowered the fare.
        backend.getWallet().changeBalance(me, 30, "充值");
        backend.getOrder().advance(uuid, 30, 30100);
        open();
        // At this status the paying panel shows the full 45.00元 fare before any coupon is applied.
        TestApp.waitFor(() -> text(R.id.tv_pay_fare).equals("45.00元"));
        activity.findViewById(R.id.ll_pay_coupon).performClick();
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, started()).setup().get();
        RecyclerView coupons = select.findViewById(R.id.rv_list);
        // The coupons arrive after a request, so a holder at position 0 exists only once the
        // adapter has data. Clicking earlier would hit a null holder.
        TestApp.waitFor(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_coupon).performClick();
        TestApp.screenshot(select, "SelectCouponActivity");
        // The uuid of the wallet's first coupon is captured before submit, because paying removes
        // that coupon from the wallet, as the last assertion checks.
        Object chosen = backend.getWallet().walletOf(me).coupons.get(0).get("uuid");
        select.findViewById(R.id.tv_submit).performClick();

        // Worked numbers: the 45.00元 fare less the 5.00元 coupon shows as 40.00元, and the coupon
        // line reads -5.00元.
        TestApp.waitFor(() -> text(R.id.tv_pay_fare).equals("40.00元"));
        assertEquals("-5.00元", text(R.id.tv_pay_coupon));
        activity.findViewById(R.id.tv_pay_confirm).performClick();
        // Confirming without picking a type pays by the dialog's default, which
        // SpecialDetailActivityTest shows to be the balance.
        dialog(PayTypeDialog.class).findViewById(R.id.tv_confirm_pay).performClick();
        TestApp.waitFor(() -> shown(R.id.rl_taxi_completed));
        // Payment is checked three ways: the wallet balance, the coupon uuid stored on the order,
        // and that coupon no longer being in the wallet.
        assertEquals(10, me.balance, 0.001);
        assertEquals(chosen, order("couponUuid"));
        assertTrue(backend.getWallet().walletOf(me).coupons.stream().noneMatch(c -> chosen.equals(c.get("uuid"))));
    }

    @Test
    public void paysByCashWechatAFamilyAccountOrABankCard() throws Exception {
        // A second account adds the passenger's mobile as family and gets a balance, so it can be
        // offered as a payer on the passenger's screen.
        AccountRoutes.Account mother = TestApp.login(backend);
        TestApp.post(backend, mother.token, "token/family/add", "nickName", "妈妈", "mobile", me.mobile);
        backend.getWallet().changeBalance(mother, 50, "充值");
        // Logging in the second account changed the token the app sends. The passenger's token is
        // saved back so the screen's requests are made as the passenger.
        RetrofitRequestTool.saveToken(Application.getAppComponent().getPreferenceHelper(), me.token);
        backend.getOrder().advance(uuid, 30, 30100);
        open();
        TestApp.waitFor(() -> text(R.id.tv_pay_fare).equals("45.00元"));
        ViewGroup types = activity.findViewById(R.id.ll_pay_types);
        // With a family payer there are three pay types; SpecialDetailActivityTest, which has no
        // family payer, sees two.
        assertEquals(3, types.getChildCount());

        types.getChildAt(2).performClick();
        // The third type asks for confirmation with a dialog that quotes the fare.
        assertTrue(((TextView) dialog(ConfirmDialog.class).findViewById(R.id.dialog_content)).getText().toString().contains("45.00元"));
        Thread.sleep(500); // payWithType ignores a second pay within half a second
        PayTypeDialog pay = openPayDialog();
        ((ViewGroup) pay.findViewById(R.id.ll_pay_type_container)).getChildAt(1).performClick();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        // The second entry of the pay dialog ends in the not-installed toast instead of a payment.
        TestApp.waitFor(() -> activity.getString(R.string.wechat_not_installed).equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(500);
        types.getChildAt(0).performClick();
        // The first type opens a list of family payers. The list is filled asynchronously, so the
        // test waits for row 0, which is the account added above.
        RecyclerView family = dialog(KinshipDialog.class).findViewById(R.id.rec_dialog_list);
        TestApp.waitFor(() -> family.findViewHolderForAdapterPosition(0) != null);
        family.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content).performClick(); // enough balance: pays
        TestApp.waitFor(() -> shown(R.id.rl_taxi_completed));
        // The fare is charged to the family member's balance, not the passenger's.
        assertEquals(25, mother.balance, 0.001);

        // The first order is already paid, so the screen is closed and a fresh order is placed and
        // moved to paying, giving the card path a clean start.
        close();
        newOrder();
        backend.getOrder().advance(uuid, 30, 30100);
        open();
        // The new screen rebuilds its pay types, so the test waits for all three before tapping,
        // then reads the container again from the new activity.
        TestApp.waitFor(() -> ((ViewGroup) activity.findViewById(R.id.ll_pay_types)).getChildCount() == 3);
        ViewGroup again = activity.findViewById(R.id.ll_pay_types);
        // The first tap on the card type opens the card-number page. Once a number has been
        // submitted, the same tap opens the code page instead.
        again.getChildAt(1).performClick();
        CardInputActivity input = Robolectric.buildActivity(CardInputActivity.class, started()).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("6222020200112233445");
        input.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(input::isFinishing);
        Thread.sleep(500);
        again.getChildAt(1).performClick();
        CardCodeActivity code = Robolectric.buildActivity(CardCodeActivity.class, started()).setup().get();
        // The backend keeps the SMS code it issued for this order. The test waits for it to exist,
        // then types it in as the passenger would.
        TestApp.waitFor(() -> backend.getOrderDetail().smsCodeOf(uuid) != null);
        ((EditText) code.findViewById(R.id.et_input)).setText(backend.getOrderDetail().smsCodeOf(uuid));
        TestApp.screenshot(code, "CardCodeActivity");
        code.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(code::isFinishing);
        // The payType the backend stored for the order records that the card payment went through.
        assertEquals(5, order("payType"));
    }
}
