/*
 * Drives the airport ordering screen under Robolectric against a backend shared by every test in
 * the class. Every test opens the screen through open(), which requests the business list,
 * launches the activity the way a calling screen would and, for the airport line, waits until T3
 * and three vehicle levels are shown. Tests then tap views by id, wait on UI state with
 * TestApp.waitFor, and read the backend's recorded orders through lastOrder to check what was
 * submitted. The helpers text and tap act on the activity field, so open must run before them.
 */
package anda.travel.passenger.module.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.module.detail.special.SpecialDetailActivity;
import anda.travel.passenger.module.login.LoginActivity;
import anda.travel.passenger.module.passenger.PassActivity;
import anda.travel.passenger.util.sortlistview.CityListAdapter;
import anda.travel.view.wheel.hh.WheelView;

import backend.Backend;
import backend.ConfigRoutes;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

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
 * Airport ordering: terminals, pickup / drop-off, the fare of a vehicle level, time, words to the driver, the
 * choosers, and submitting the order against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AirportActivityTest {

    /**
     * Terminal names as the backend lists them; T3 fills the terminal side once terminals load,
     * and T4 is the one chosen by hand.
     */
    private static final String T3 = "杭州萧山国际机场T3航站楼";
    private static final String T4 = "杭州萧山国际机场T4航站楼";
    /**
     * The text the screen fills into the non-terminal side, after a drop-off tap or a tap on the
     * empty end field.
     */
    private static final String HERE = "西湖区文三路";

    /**
     * Shared by every test; orders from all tests collect here, so lastOrder reads the newest one.
     */
    private static Backend backend;

    /**
     * Replaced by each call to open; text and tap always act on the screen opened most recently.
     */
    private AirportActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void dropOffGivesAFareThatFollowsTerminalAndLevel() throws Exception {
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        tap(R.id.tv_airport_dropoff);
        assertEquals(HERE, text(R.id.tv_airport_start));
        assertEquals(T3, text(R.id.tv_airport_end));
        // The T3 fare text is kept so later waits can spot a change, and the last step compares
        // against it.
        String toT3 = waitForFare();

        tap(R.id.tv_airport_end);
        chooseTerminal(T4);
        // Waits until the text differs from the T3 fare and also has the fare prefix again, so a
        // fare for the new terminal is read and not some other text.
        TestApp.waitFor(() -> !text(R.id.tv_airport_fare).equals(toT3) && fareShown());
        assertEquals(T4, text(R.id.tv_airport_end));
        String toT4 = text(R.id.tv_airport_fare);

        // Three level views, with the first selected by default; picking the second must raise the
        // fare, compared as numbers through fare().
        ViewGroup levels = activity.findViewById(R.id.ll_airport_levels);
        assertEquals(3, levels.getChildCount());
        assertTrue(levels.getChildAt(0).isSelected());
        levels.getChildAt(1).performClick();
        TestApp.waitFor(() -> !text(R.id.tv_airport_fare).equals(toT4) && fareShown());
        assertTrue(fare(text(R.id.tv_airport_fare)) > fare(toT4));
        assertTrue(activity.findViewById(R.id.tv_airport_submit).isEnabled());

        // The fare detail lists three cost rows for this choice of terminal and level.
        tap(R.id.tv_airport_fare_detail);
        RecyclerView costs = activity.findViewById(R.id.rv_airport_cost);
        assertEquals(3, costs.getAdapter().getItemCount());
        TestApp.screenshot(activity, "AirportActivity");

        // the terminals loading while dropping off put the first one at the end, for the fare too
        String businessToT4 = text(R.id.tv_airport_fare);
        // Reloading the detail of the current business brings the end back to T3, which the wait
        // below checks.
        activity.airportFragment.presenter.loadBusinessDetail(activity.airportFragment.presenter.getBusinessEntity());
        TestApp.waitFor(() -> T3.equals(text(R.id.tv_airport_end)));
        // Back on the first level, the state matches the start of the test, so the fare must equal
        // toT3 exactly.
        levels.getChildAt(0).performClick();
        TestApp.waitFor(() -> !text(R.id.tv_airport_fare).equals(businessToT4) && fareShown());
        assertEquals(toT3, text(R.id.tv_airport_fare));
    }

    @Test
    public void pickupAndDropOffSwapTheAddresses() throws Exception {
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        // A freshly opened screen puts the terminal at the start and leaves the end empty, and
        // submit stays disabled until an end exists.
        assertEquals(T3, text(R.id.tv_airport_start));
        assertEquals("", text(R.id.tv_airport_end));
        assertFalse(activity.findViewById(R.id.tv_airport_submit).isEnabled());

        // Tapping the empty end fills it with HERE, after which a fare appears.
        tap(R.id.tv_airport_end);
        TestApp.waitFor(() -> HERE.equals(text(R.id.tv_airport_end)));
        waitForFare();

        // Drop-off and pickup swap the two sides on each tap and keep the same two addresses.
        tap(R.id.tv_airport_dropoff);
        assertEquals(HERE, text(R.id.tv_airport_start));
        assertEquals(T3, text(R.id.tv_airport_end));
        tap(R.id.tv_airport_pickup);
        assertEquals(T3, text(R.id.tv_airport_start));
        assertEquals(HERE, text(R.id.tv_airport_end));

        // Leaving by back finishes the screen, and the end address is then null in both the
        // address repository and the home repository.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(Application.getAppComponent().addressRepository().getEndAddress().toBlocking().first());
        assertNull(Application.getAppComponent().getHomeRepository().getEndAddress());
    }

    @Test
    public void changingCityListsItsTerminals() throws Exception {
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        // Tapping the start opens the terminal dialog; its confirm view shows the current city and
        // opens the city list.
        tap(R.id.tv_airport_start);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog terminals = ShadowDialog.getLatestDialog();
        TextView changeCity = terminals.findViewById(R.id.tv_remark_confirm);
        assertEquals("杭州市 >", changeCity.getText().toString());
        changeCity.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView cities = TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // a row that showed a city, recycled for the gray other-cities row, chooses nothing
        CityListAdapter adapter = (CityListAdapter) cities.getAdapter();
        // Row 0's view is passed as convertView for the last row, so the adapter reuses it;
        // clicking its city view must leave the city dialog showing.
        View recycled = adapter.getView(adapter.getCount() - 1, adapter.getView(0, null, cities), cities);
        recycled.findViewById(R.id.tv_city).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Choosing a real city closes the list and shows a new terminal dialog, which is why the
        // wait compares against the old dialog and looks for its recycler view.
        View shanghai = rowWithText(cities, "上海市");
        shanghai.findViewById(R.id.tv_city).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != terminals && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The new city lists three terminals, and the screen's city label follows the choice.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("上海市", text(R.id.tv_airport_city));
    }

    @Test
    public void aClosedCityAndAnEmptyTerminalListAreTold() throws Exception {
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        // Loading the business for this code makes the city-not-open toast appear, builds no level
        // views and keeps submit disabled.
        activity.airportFragment.presenter.loadBusinessByCity("440300");
        String notOpen = activity.getString(R.string.city_not_open);
        TestApp.waitFor(() -> notOpen.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_airport_levels)).getChildCount());
        assertFalse(activity.findViewById(R.id.tv_airport_submit).isEnabled());

        // Opening with the special line's business leads to the empty-terminal toast checked next,
        // and the start field stays empty.
        open(ConfigRoutes.ENT_BUSI_SPECIAL);
        TestApp.waitFor(() -> "未获取到航站楼".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.tv_airport_start));
    }

    @Test
    public void submitAsksForLoginThenSavesTheOrderAndCloses() throws Exception {
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        tap(R.id.tv_airport_dropoff);
        // The shown fare is kept so the submitted totalFare can be compared with it as a number.
        String shown = waitForFare();
        // Without a login, the submit tap opens the login screen and records no order.
        submit();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String passengerUuid = TestApp.login(backend).uuid;
        // After login, the same submit creates the order on the backend and finishes the screen,
        // and the home repository then holds that order's uuid.
        submit();
        TestApp.waitFor(activity::isFinishing);
        Map<String, Object> order = lastOrder();
        assertEquals(passengerUuid, order.get("passengerUuid"));
        assertEquals(HERE, order.get("originAddressDetail"));
        assertEquals(T3, order.get("destAddress"));
        assertEquals(fare(shown), (Double) order.get("totalFare"), 0.001);
        assertEquals(true, order.get("isNow"));
        assertEquals(order.get("uuid"), Application.getAppComponent().getHomeRepository().getOrderUuid());
    }

    @Test
    public void pickupTimeAndWordsToTheDriverGoWithTheOrder() throws Exception {
        TestApp.login(backend);
        // Sets a rider name and mobile through the passenger screen before opening; the mobile
        // must come back in the order as actualMobile.
        PassActivity rider = Robolectric.buildActivity(PassActivity.class).setup().get();
        ((EditText) rider.findViewById(R.id.et_passenger)).setText("陈静");
        ((EditText) rider.findViewById(R.id.et_mobile)).setText("13600001234");
        TestApp.tap(rider.findViewById(R.id.tx_head_right));
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        tap(R.id.tv_airport_dropoff);
        waitForFare();

        tap(R.id.tv_airport_remark);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog remark = ShadowDialog.getLatestDialog();
        ViewGroup tags = remark.findViewById(R.id.tagFlowLayout);
        // Tapping four tags runs into the word limit, so the latest toast is the limit message,
        // and the confirmed remark is the joined text asserted below.
        for (int i = 0; i < 4; i++) {
            tags.getChildAt(i).findViewById(R.id.tv_remark_item).performClick();
        }
        assertEquals("最多只能留言20个字哦", ShadowToast.getTextOfLatestToast());
        remark.findViewById(R.id.tv_remark_confirm).performClick();
        String words = "有大件行李,航班可能延误,请在到达口等候";
        assertEquals(words, text(R.id.tv_airport_remark));

        tap(R.id.tv_airport_time);
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The first child of the wheel container is the day column; its entries are scanned by
        // label because their positions can shift.
        WheelView days = (WheelView) ((ViewGroup) wheel.findViewById(R.id.wheel_container)).getChildAt(0);
        // "今天" drops out of the days once half an hour from now is past midnight
        for (int i = 0; i < days.getDisplayedValues().length; i++) {
            if (days.getDisplayedValues()[i].startsWith("明天")) days.setCurrentItem(i);
        }
        wheel.findViewById(R.id.dialog_confirm_button).performClick();
        // Tomorrow's date, worked out here, must lead the shown time in the format string's
        // month-day form, for example 03月05日 for March 5.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(text(R.id.tv_airport_time).startsWith(
                String.format("%02d月%02d日", tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH))));
        waitForFare();

        submit();
        TestApp.waitFor(activity::isFinishing);
        Map<String, Object> order = lastOrder();
        assertEquals(words, order.get("remark"));
        // A chosen time makes the order not immediate, and departTime must fall on tomorrow's day
        // of the year.
        assertEquals(false, order.get("isNow"));
        Calendar depart = Calendar.getInstance();
        depart.setTimeInMillis((Long) order.get("departTime"));
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), depart.get(Calendar.DAY_OF_YEAR));
        assertEquals("13600001234", order.get("actualMobile"));

        // the next order starts from a clean draft, as the first opening did
        backend.getOrder().advance((String) order.get("uuid"), 40, 40200);
        // The reopened screen must show the default time and remark texts, an empty end and a
        // disabled submit.
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        assertEquals("", text(R.id.tv_airport_end));
        assertEquals(activity.getString(R.string.airport_time_now), text(R.id.tv_airport_time));
        assertEquals(activity.getString(R.string.airport_remark_none), text(R.id.tv_airport_remark));
        assertFalse(activity.findViewById(R.id.tv_airport_submit).isEnabled());
        tap(R.id.tv_airport_end);
        TestApp.waitFor(() -> HERE.equals(text(R.id.tv_airport_end)));
        waitForFare();
        submit();
        TestApp.waitFor(activity::isFinishing);
        Map<String, Object> second = lastOrder();
        assertEquals(T3, second.get("originAddress"));
        assertEquals(HERE, second.get("destAddressDetail"));
        assertEquals(true, second.get("isNow"));
        // The second order has an empty remark, name and mobile, so nothing from the first order's
        // draft carried over.
        assertEquals("", second.get("remark"));
        assertEquals("", second.get("actualName"));
        assertEquals("", second.get("actualMobile"));
    }

    @Test
    public void openOrdersAndMessagesOfTheBackendAreShown() throws Exception {
        TestApp.login(backend);
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        tap(R.id.tv_airport_dropoff);
        waitForFare();
        submit();
        TestApp.waitFor(activity::isFinishing);
        String first = (String) lastOrder().get("uuid");

        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        tap(R.id.tv_airport_dropoff);
        waitForFare();
        submit();
        // A second submit while the first order is open shows the unfinished-order dialog and does
        // not finish the screen.
        TestApp.waitFor(() -> dialogText().equals(activity.getString(R.string.airport_order_unfinished)));

        // Once the backend moves the first order on, the next submit shows the accepted dialog;
        // its confirm opens the special detail screen with that order's uuid.
        backend.getOrder().advance(first, 20, 20100);
        submit();
        TestApp.waitFor(() -> dialogText().equals(activity.getString(R.string.airport_order_accepted)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("KEY_ORDER_UUID"));

        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        tap(R.id.tv_airport_dropoff);
        waitForFare();
        backend.getOrder().advance(first, 40, 40200);
        // A pickup time one hour in the past makes submit show the toast checked next; the backend
        // still holds exactly one record with the first uuid, and the screen stays open.
        activity.airportFragment.presenter.setPickupTime(System.currentTimeMillis() - 3600000L);
        submit();
        TestApp.waitFor(() -> "用车时间已过，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.getOrder().orders().stream().filter(o -> o.get("uuid").equals(first)).count());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passengerAndCouponChoosersNeedALogin() throws Exception {
        open(ConfigRoutes.ENT_BUSI_AIRPORT);
        // Without a login the coupon view opens the login screen; after login the passenger view
        // opens the passenger screen and the coupon view opens a list dialog.
        tap(R.id.tv_airport_coupon);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestApp.login(backend);
        tap(R.id.tv_airport_passenger);
        assertEquals(PassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.tv_airport_coupon);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView coupons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Records the text at list position 1 and clicks it; idling the main looper runs the
        // posted work so the label is updated before it is checked.
        String first = coupons.getAdapter().getItem(1).toString();
        coupons.performItemClick(coupons.getAdapter().getView(1, null, coupons), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("优惠券：" + first, text(R.id.tv_airport_coupon));
    }

    /**
     * Opens the airport screen as the home screen does, with Hangzhou's business of that line.
     */
    private void open(String entBusiUuid) throws Exception {
        // Requests the businesses for this code and picks the one whose entBusiUuid matches; get()
        // fails the test if none matches.
        List<BusinessEntity> businesses = Application.getAppComponent().getBusinessManager()
                .requestBusinesses("330106").toBlocking().first();
        BusinessEntity business = businesses.stream()
                .filter(b -> entBusiUuid.equals(b.getEntBusiUuid())).findFirst().get();
        // A bare Activity calls AirportActivity.launch, so the intent is built the same way the
        // app builds it, and that captured intent then builds the activity under test.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AirportActivity.launch(home, business);
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(AirportActivity.class, intent).setup().get();
        // Only the airport line is expected to load T3 and three levels; other lines return right
        // after setup.
        if (ConfigRoutes.ENT_BUSI_AIRPORT.equals(entBusiUuid)) {
            TestApp.waitFor(() -> T3.equals(text(R.id.tv_airport_start))
                    && ((ViewGroup) activity.findViewById(R.id.ll_airport_levels)).getChildCount() == 3);
        }
    }

    private static Map<String, Object> lastOrder() {
        // The backend appends orders, so the last entry is the most recent submit.
        List<Map<String, Object>> orders = backend.getOrder().orders();
        return orders.get(orders.size() - 1);
    }

    private void chooseTerminal(String name) throws Exception {
        // Waits for the terminal dialog and lets pending work settle so the list has laid-out
        // rows, then taps the row with that name.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        TestApp.settle();
        TestApp.tap(rowWithText(list, name));
    }

    private static View rowWithText(ViewGroup list, String text) throws Exception {
        // Searches only the attached child views, so the row must already be on screen; city rows
        // carry tv_city and terminal rows tv_airport. Fails with an AssertionError naming the text
        // when nothing matches.
        TestApp.settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(row.findViewById(R.id.tv_city) != null ? R.id.tv_city : R.id.tv_airport);
            if (text.equals(name.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private String waitForFare() throws Exception {
        TestApp.waitFor(this::fareShown);
        return text(R.id.tv_airport_fare);
    }

    private boolean fareShown() {
        // A fare counts as shown once the text starts with the prefix that fare() strips.
        return text(R.id.tv_airport_fare).startsWith("约 ");
    }

    private static double fare(String text) {
        // Strips the prefix and the unit suffix and parses the rest, so "约 38.5 元" gives 38.5; any
        // other text makes parseDouble throw.
        return Double.parseDouble(text.replace("约 ", "").replace(" 元", ""));
    }

    private String dialogText() {
        // Returns the latest dialog's content text, or an empty string when there is no dialog or
        // no content view, so waits can compare it without null checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : dialog.findViewById(R.id.dialog_content);
        return content == null ? "" : content.getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        TestApp.tap(activity.findViewById(id));
    }

    private void submit() throws Exception {
        // Sleeps 550 ms of real time before the tap, so back-to-back submits in one test are
        // spaced apart.
        Thread.sleep(550);
        tap(R.id.tv_airport_submit);
    }
}
