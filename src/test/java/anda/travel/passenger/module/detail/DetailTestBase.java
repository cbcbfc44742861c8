/*
 * Shared setup for the detail-screen tests. It starts one backend per class, and before each test
 * it logs in a new passenger and places one order. Its helpers open SpecialDetailActivity the way
 * a launching screen does, move the order, and poll for views, dialogs and started intents. Tests
 * either set the status before open, or call advance once the screen is up. close runs after each
 * test and may also be called mid-test, before newOrder and open. Most helpers wait through
 * TestApp.waitFor rather than asserting at once, because the screen loads and reacts through
 * posted and asynchronous work.
 */
package anda.travel.passenger.module.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.event.OrderEvent;
import anda.travel.passenger.module.detail.special.SpecialDetailActivity;
import anda.travel.passenger.view.dialog.PayTypeDialog;

import backend.AccountRoutes;
import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * An order of a passenger just logged in at the stand-in (Hangzhou, 12.5 km, 45 yuan, placed as the airport
 * screen does), moved through its states there, and its detail screen opened as the home screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class DetailTestBase {

    /**
     * Static, so one backend serves every test of a class; it is set once by startBackend.
     */
    static Backend backend;
    AccountRoutes.Account me;
    String uuid;
    /**
     * Stays null until open is called. close checks it, so a test that never opens the screen
     * still tears down.
     */
    ActivityController<SpecialDetailActivity> controller;
    SpecialDetailActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Before
    public void placeOrder() throws Exception {
        // Each test gets its own account, so balances, coupons and orders start fresh.
        me = TestApp.login(backend);
        newOrder();
    }

    /** closes the screen after letting posted work run (ButterKnife re-enables clicks by a post) */
    @After
    public void close() throws Exception {
        TestApp.settle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    void newOrder() throws Exception {
        // Replaces uuid, so every helper that reads the order switches to the new one.
        uuid = TestApp.order(backend, me);
    }

    void open() throws Exception {
        // A throwaway activity calls SpecialDetailActivity.start, so the intent carries exactly
        // the extras start puts in. Robolectric records that intent, and it is then built into the
        // real detail screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialDetailActivity.start(home, uuid);
        controller = Robolectric.buildActivity(SpecialDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        activity = controller.get();
        // Lets the screen's first loads and posted work run before a test touches it.
        TestApp.settle();
    }

    /** moves the order at the stand-in and tells the screen as the order socket does */
    void advance(int mainStatus, int subStatus) throws Exception {
        backend.getOrder().advance(uuid, mainStatus, subStatus);
        // A change at the backend is not seen by a screen that is already open; this event is what
        // makes it reload.
        EventBus.getDefault().post(new OrderEvent(OrderEvent.CODE_102, true));
        TestApp.settle();
    }

    Object order(String key) {
        // Reads the backend's stored order rather than the screen, so it shows what the app
        // actually sent or paid.
        return backend.getOrder().order(uuid).get(key);
    }

    PayTypeDialog openPayDialog() throws Exception {
        // The fare text ends in 元 only once the paying panel has loaded its fare.
        TestApp.waitFor(() -> text(R.id.tv_pay_fare).endsWith("元"));
        // The dialog shown before the click is kept, so a PayTypeDialog from an earlier pay
        // attempt is not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.tv_pay_confirm).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof PayTypeDialog);
        return (PayTypeDialog) ShadowDialog.getLatestDialog();
    }

    Intent started() throws Exception {
        // Peeks first so the wait does not consume the intent, then takes it, so each started
        // intent is returned once.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Dialog> T dialog(Class<T> type) throws Exception {
        // Also requires isShowing, so an earlier, dismissed dialog of the same type is not
        // returned.
        TestApp.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static void tapRow(RecyclerView list, int position) throws Exception {
        // RecyclerView binds holders after layout; the wait avoids a null holder for a row that is
        // not bound yet.
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void waitForTitle(int id) throws Exception {
        // The header title is compared with the string resource, so the check follows the app's
        // own text.
        TestApp.waitFor(() -> ((TextView) activity.findViewById(R.id.fl_detail_header).findViewById(R.id.tx_head_title))
                .getText().toString().equals(activity.getString(id)));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
