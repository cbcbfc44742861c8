/*
 * Exercises the invoice screens against the backend's invoice routes. The home shows the
 * invoiceable amount and leads to the trip, amount and history screens. Asking by trip or by
 * amount both end in a shared form, whose checks run in a fixed order. The history pages to its
 * end and copies an express number, and server refusals leave the form open. Each test logs in
 * with trips of chosen fares through logIn, so amounts shown are sums of those fares. Screens are
 * linked by building the next activity from the intent a tap recorded. Taps go through tap and
 * press, which wait out the screens' quick-tap guard.
 */
package anda.travel.passenger.module.wallet.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.module.wallet.invoice.historyinvoice.HistoryInvoiceActivity;
import anda.travel.passenger.module.wallet.invoice.invoiceinfo.InvoiceInfoActivity;
import anda.travel.passenger.module.wallet.invoice.moneyinvoice.MoneyInvoiceActivity;
import anda.travel.passenger.module.wallet.invoice.routeinvoice.RouteInvoiceActivity;

import backend.AccountRoutes;
import backend.Backend;

import java.time.Duration;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Invoices: the invoice home, asking for an invoice by trip or by amount, and the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvoiceTest {

    /**
     * Shared by the class; the tests read its saved invoices and request log, and post to it
     * directly.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void homeShowsTheAmountAndOpensEachWayOnAndTheRules() throws Exception {
        // Fares of 30.5 and 20 sum to the 50.50 the home shows.
        logIn(30.5, 20);
        InvoiceActivity home = home("50.50元");
        TestApp.screenshot(home, "InvoiceActivity");

        assertEquals(RouteInvoiceActivity.class.getName(), opened(home, R.id.ll_invoice_by_trip).getComponent().getClassName());
        assertEquals(MoneyInvoiceActivity.class.getName(), opened(home, R.id.ll_invoice_by_money).getComponent().getClassName());
        assertEquals(HistoryInvoiceActivity.class.getName(), opened(home, R.id.ll_invoice_history).getComponent().getClassName());

        // Stores the session before the rules tap; the recorded intent carries the rule page in
        // its url extra.
        TestApp.session();
        Intent rule = opened(home, R.id.tx_head_right);
        assertEquals(H5Activity.class.getName(), rule.getComponent().getClassName());
        assertTrue(rule.getStringExtra("url").endsWith("/h5/invoiceRule.html"));
    }

    @Test
    public void askByTripSavesTheRequestAndLowersTheAmount() throws Exception {
        AccountRoutes.Account account = logIn(30.5, 20);
        // Kept as a controller so the home can be paused and resumed later, which makes it reload
        // the amount.
        ActivityController<InvoiceActivity> homeScreen = Robolectric.buildActivity(InvoiceActivity.class).setup();
        TextView amount = homeScreen.get().findViewById(R.id.tv_max_invoice_money);
        TestApp.waitFor(() -> amount.getText().toString().equals("50.50元"));

        RouteInvoiceActivity trips = Robolectric.buildActivity(RouteInvoiceActivity.class,
                opened(homeScreen.get(), R.id.ll_invoice_by_trip)).setup().get();
        RecyclerView list = TestApp.find(trips.getWindow().getDecorView(), RecyclerView.class);
        // One row per fare, so two rows; settle lets them lay out before the tap.
        TestApp.waitFor(() -> ((BaseListAdapter<?>) list.getAdapter()).getData().size() == 2);
        TestApp.settle();
        // The first row is the 20.00 trip, as the summary text shows.
        tap(list.getChildAt(0));
        assertEquals("已选1个行程，共￥20.00", text(trips, R.id.tv_selected_money));
        TestApp.screenshot(trips, "RouteInvoiceActivity");
        tap(trips.findViewById(R.id.tv_next));
        // The form is started for a result; the intent is kept both to build the form and to send
        // the result back later.
        ShadowActivity.IntentForResult forResult = shadowOf(trips).getNextStartedActivityForResult();
        InvoiceInfoActivity form = Robolectric.buildActivity(InvoiceInfoActivity.class, forResult.intent).setup().get();

        // The form fills in the phone from the account's mobile.
        assertEquals(account.mobile, text(form, R.id.tv_phone));
        assertEquals("￥20.00", text(form, R.id.tv_invoice_money));
        tap(form.findViewById(R.id.tv_btn_submit));
        // Submitting with an empty title shows the toast of the first check.
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());

        type(form, R.id.tv_invoice_title, "杭州某某科技有限公司");
        type(form, R.id.tv_name, "张三");
        // A five-digit phone counts as filled, so the button works, but it fails the number check
        // on submit.
        type(form, R.id.tv_phone, "12345");
        pickArea(form);
        type(form, R.id.tv_address, "文三路100号");
        TestApp.screenshot(form, "InvoiceInfoActivity");
        tap(form.findViewById(R.id.tv_btn_submit));
        assertEquals("输入正确号码", ShadowToast.getTextOfLatestToast());

        type(form, R.id.tv_phone, account.mobile);
        tap(form.findViewById(R.id.tv_btn_submit));
        TestApp.waitFor(form::isFinishing);
        assertEquals("开票成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(form).getResultCode());
        Map<String, Object> saved = backend.getInvoice().invoicesOf(account).get(0);
        assertEquals(20.0, (Double) saved.get("money"), 0.001);
        assertEquals("杭州某某科技有限公司", saved.get("header"));
        // The area the picker starts on, confirmed by pickArea.
        assertEquals("福建省厦门市思明区", saved.get("area"));

        // Sending result code 100 back to the trip screen makes it finish.
        shadowOf(trips).receiveResult(forResult.intent, 100, null);
        assertTrue(trips.isFinishing());
        // Pausing and resuming the home makes it reload: 50.50 − 20.00 = 30.50.
        homeScreen.pause().resume();
        TestApp.waitFor(() -> amount.getText().toString().equals("30.50元"));
    }

    @Test
    public void askByAmountChecksTheAmountAndEveryFieldInItsOrder() throws Exception {
        AccountRoutes.Account account = logIn(200, 50);
        // Puts the cached system config into SysConfigManager before the amount and form screens
        // are opened.
        SysConfigManager.getInstance().setConfig(
                Application.getAppComponent().getCacheManager().getSysConfig().toBlocking().first());
        Activity money = Robolectric.buildActivity(MoneyInvoiceActivity.class,
                opened(home("250.00元"), R.id.ll_invoice_by_money)).setup().get();
        // Fares of 200 and 50 give 250.00.
        assertEquals("可开票金额：￥250.00", text(money, R.id.tv_max_money));
        tap(money.findViewById(R.id.tv_next));
        assertEquals("请输入开票金额", ShadowToast.getTextOfLatestToast());
        // 250.5 is above the 250.00 limit.
        type(money, R.id.et_money, "250.5");
        tap(money.findViewById(R.id.tv_next));
        assertEquals("开票金额超出可开票金额", ShadowToast.getTextOfLatestToast());
        // 210 is within the limit and leaves 250 − 210 = 40, which is checked at the end.
        type(money, R.id.et_money, "210");
        tap(money.findViewById(R.id.tv_next));
        Activity form = Robolectric.buildActivity(InvoiceInfoActivity.class,
                shadowOf(money).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("客运服务费", text(form, R.id.tv_invoice_content));
        // 210 reaches 200, so the form shows the free-postage text.
        assertEquals("开票金额满200，本次免邮费", text(form, R.id.tv_is_need_postage));

        // the button is enabled only while every field is filled; the handler's checks run in this order
        View submit = form.findViewById(R.id.tv_btn_submit);
        tap(submit);
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        // Clears the filled-in phone so the phone checks fail in their turn.
        type(form, R.id.tv_phone, "");
        // Each row fills one field, or picks the area, then expects the toast of the next check
        // that still fails. The title typed is 52 characters long, so its cap can be checked
        // afterwards.
        String[][] steps = {
                {"tv_invoice_title", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多余", "请输入收件人"},
                {"tv_name", "李四", "请输入电话号码"},
                {"tv_phone", "1395", "输入正确号码"},
                {"tv_phone", "13950009999", "请选择区域"},
                {"area", "", "请输入详细地址"}};
        // press rather than tap, because the button stays disabled until every field is filled and
        // tap would fail its enabled assertion.
        for (String[] step : steps) {
            if (step[0].equals("area")) {
                pickArea(form);
            } else {
                // Row names are turned into view ids at run time with getIdentifier.
                type(form, form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
            }
            assertFalse(submit.isEnabled());
            press(submit);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // The title field keeps only 50 of the 52 characters typed.
        assertEquals(50, text(form, R.id.tv_invoice_title).length());
        type(form, R.id.tv_address, "文三路100号");
        // With every field filled the button is enabled even with a bad phone; the number check
        // only runs on submit.
        type(form, R.id.tv_phone, "1395");
        assertTrue(submit.isEnabled());
        tap(submit);
        assertEquals("输入正确号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_phone, "13950009999");
        tap(submit);
        TestApp.waitFor(form::isFinishing);
        assertEquals(210.0, (Double) backend.getInvoice().invoicesOf(account).get(0).get("money"), 0.001);
        // The invoiceable balance kept on the account drops from 250 to 40.
        assertEquals(40.0, account.invoiceBalance, 0.001);
    }

    @Test
    public void historyPagesToItsEndAndCopiesTheExpressNumber() throws Exception {
        // An account with no trips or invoices shows the empty view.
        logIn();
        Activity empty = Robolectric.buildActivity(HistoryInvoiceActivity.class).setup().get();
        TestApp.waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // A second login with one fare of 20; its token is used to post invoices straight to the
        // backend.
        String token = logIn(20).token;
        for (int i = 1; i <= 11; i++) {
            // Eleven amount invoices numbered in order, so the last one added (抬头11) must head the
            // list.
            TestApp.post(backend, token, "token/invoice/add", "type", "2", "money", "1", "header", "抬头" + i,
                    "content", "客运服务费", "recipient", "王五", "mobile", "13950001111", "area", "浙江省杭州市西湖区",
                    "detailAddress", "文三路" + i + "号");
        }
        Activity history = Robolectric.buildActivity(HistoryInvoiceActivity.class).setup().get();
        RecyclerView list = TestApp.find(history.getWindow().getDecorView(), RecyclerView.class);
        BaseListAdapter<?> adapter = (BaseListAdapter<?>) list.getAdapter();
        // The first page holds ten rows.
        TestApp.waitFor(() -> adapter.getData().size() == 10);
        TestApp.settle();
        TestApp.screenshot(history, "HistoryInvoiceActivity");
        View first = list.getChildAt(0);
        assertEquals("抬头：抬头11", ((TextView) first.findViewById(R.id.tv_header)).getText().toString());
        assertEquals("待寄出", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        TextView post = first.findViewById(R.id.tv_post);
        // The express text ends with the copy marker; tapping it puts the number on the clipboard.
        assertTrue(post.getText().toString().endsWith("（复制）"));
        tap(post);
        String copied = ((ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // The copied number sits in the row text after a space and before the marker.
        assertTrue(post.getText().toString().contains(" " + copied + "（复制）"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Clears the backend's served-request log, so only list requests made from here on are
        // counted.
        backend.getServer().served().clear();
        list.scrollBy(0, 100000);
        // The second page adds the eleventh invoice.
        TestApp.waitFor(() -> adapter.getData().size() == 11);
        TestApp.settle();
        // A small scroll up, then down again, reaches the bottom once more; after that, two list
        // requests have been served.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        TestApp.settle();
        assertEquals(2, backend.getServer().served().stream().filter("/api/pass/token/invoice/list"::equals).count());
        // A third trip to the bottom adds no request, so paging has stopped and the data stays at
        // 11.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        TestApp.settle();
        assertEquals(2, backend.getServer().served().stream().filter("/api/pass/token/invoice/list"::equals).count());
        assertEquals(11, adapter.getData().size());
    }

    @Test
    public void serverRefusalsAreShownAndNothingMovesOn() throws Exception {
        // Opened before this test logs in; the home shows the log-in-first toast, and tapping the
        // trip row records no intent.
        InvoiceActivity home = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        TestApp.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(opened(home, R.id.ll_invoice_by_trip));

        String token = logIn(15).token;
        RouteInvoiceActivity trips = Robolectric.buildActivity(RouteInvoiceActivity.class,
                opened(home("15.00元"), R.id.ll_invoice_by_trip)).setup().get();
        RecyclerView list = TestApp.find(trips.getWindow().getDecorView(), RecyclerView.class);
        // Next with nothing selected is refused, even before the list has loaded.
        tap(trips.findViewById(R.id.tv_next));
        assertEquals("请选择行程", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> ((BaseListAdapter<?>) list.getAdapter()).getData().size() == 1);
        TestApp.settle();
        tap(list.getChildAt(0));
        tap(trips.findViewById(R.id.tv_next));
        Intent toForm = shadowOf(trips).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(InvoiceInfoActivity.class, toForm).setup().get();
        // meanwhile the same trip is invoiced elsewhere
        TestApp.post(backend, token, "token/invoice/add", "type", "1", "orderUuids", toForm.getStringExtra("KEY_INVOICE_UUIDS"),
                "header", "甲", "content", "客运服务费", "recipient", "乙", "mobile", "13950001111", "area", "丙",
                "detailAddress", "丁");
        // Fills every field validly, so only the server's answer can stop the submit.
        type(form, R.id.tv_invoice_title, "抬头");
        type(form, R.id.tv_name, "赵六");
        type(form, R.id.tv_phone, "13950002222");
        pickArea(form);
        type(form, R.id.tv_address, "地址");
        tap(form.findViewById(R.id.tv_btn_submit));
        // The server refuses the trip that was already invoiced; the toast shows it and the form
        // stays open.
        TestApp.waitFor(() -> "行程不可开票".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    /**
     * A new passenger logged in (the app keeps the token), with finished trips of these fares.
     */
    private static AccountRoutes.Account logIn(double... fares) throws Exception {
        // Each trip id is the mobile plus its index, so trips of one account differ from one
        // another.
        AccountRoutes.Account account = TestApp.login(backend);
        for (int i = 0; i < fares.length; i++) {
            backend.getInvoice().addTrip(account, account.mobile + "-" + i, "西湖区文三路", "杭州东站", fares[i]);
        }
        return account;
    }

    /**
     * The invoice home once it shows this amount.
     */
    private static InvoiceActivity home(String amount) throws Exception {
        // Waits for the exact formatted text, so callers pass it as shown, for example "50.50元".
        InvoiceActivity home = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        TestApp.waitFor(() -> text(home, R.id.tv_max_invoice_money).equals(amount));
        return home;
    }

    /**
     * A tap as a person makes it: on an enabled view, not faster than the screens' quick-tap guard.
     */
    private static void tap(View view) throws Exception {
        // Refuses disabled views so that tests notice the enabled state; press reaches the handler
        // of a disabled view.
        assertTrue(view.isEnabled());
        press(view);
    }

    /**
     * Runs the view's click handler whether the view is enabled or not.
     */
    private static void press(View view) throws Exception {
        // The sleep moves wall-clock time and idleFor moves the main looper's clock, each by 600
        // ms, so a guard timed by either sees the gap.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs the work the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the intent the tap recorded, or null when the tap started nothing, as the logged-out
     * case asserts.
     */
    private static Intent opened(Activity from, int viewId) throws Exception {
        tap(from.findViewById(viewId));
        return shadowOf(from).getNextStartedActivity();
    }

    private static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * Opens the area picker and confirms the area it starts on.
     */
    private static void pickArea(Activity form) throws Exception {
        tap(form.findViewById(R.id.ll_select_area));
        // The picker is the dialog shown most recently.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        tap(findText(picker.getWindow().getDecorView(), "确定"));
        // Confirming without scrolling keeps the area the picker starts on.
        assertEquals("福建省厦门市思明区", text(form, R.id.tv_area));
    }

    /**
     * Searches the view tree depth first, in child order, for a TextView whose text equals the
     * given text exactly, and returns the first match or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
