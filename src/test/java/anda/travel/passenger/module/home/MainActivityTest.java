/*
 * Checks the home screen against the backend. It covers which business tabs appear for the
 * configured location, how the chosen tab is kept in the home repository, how the network bar
 * follows connectivity broadcasts and resume checks, and when an order in progress shows the
 * waiting page or opens the detail screen. Started intents are observed through Robolectric
 * shadows. Backend requests are observed through the served-path list, which is cleared first when
 * a request must be shown to come after a given point.
 */
package anda.travel.passenger.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.airport.AirportActivity;
import anda.travel.passenger.module.detail.special.SpecialDetailActivity;

import backend.AccountRoutes;
import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The home screen: the map, the business lines the stand-in serves for the device's city, the selection,
 * the network bar, and the order in progress reopened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * Static, so every test of the class shares one backend.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /**
     * The tabs are the children of ll_home_businesses in display order.
     */
    private static TextView tab(MainActivity activity, int index) {
        return (TextView) ((LinearLayout) activity.findViewById(R.id.ll_home_businesses)).getChildAt(index);
    }

    private static String currentBusiness() {
        // Reads the selection from the app's home repository rather than from the views; returns
        // null when nothing is chosen.
        BusinessEntity current = Application.getAppComponent().getHomeRepository().getCurrentBusiness();
        return current == null ? null : current.getEntBusiUuid();
    }

    @Test
    public void showsTheCityLinesAndKeepsTheChosenOne() throws Exception {
        ActivityController<MainActivity> home = TestApp.home();
        MainActivity activity = home.get();
        // Two business lines are served for the default test location, and the first is selected
        // on start.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_home_businesses)).getChildCount());
        assertEquals("专车", tab(activity, 0).getText().toString());
        assertEquals("接送机", tab(activity, 1).getText().toString());
        assertTrue(tab(activity, 0).isSelected());
        assertEquals("专车", ((TextView) activity.findViewById(R.id.tv_home_business)).getText().toString());
        assertEquals("在这里上车", ((TextView) activity.findViewById(R.id.tv_map_nail)).getText().toString());
        assertEquals(activity.getString(R.string.home_hint_pick),
                ((TextView) activity.findViewById(R.id.tv_home_hint)).getText().toString());
        // Waits for the sysConfig request, so the screenshot is taken after the config has loaded.
        TestApp.waitFor(() -> backend.getServer().served().contains("/api/pass/common/sysConfig"));
        TestApp.screenshot(activity, "MainActivity_home");

        // the airport line is chosen and opens its own screen with that line
        tab(activity, 1).performClick();
        assertTrue(tab(activity, 1).isSelected());
        assertFalse(tab(activity, 0).isSelected());
        // The airport tab is selected and also opens AirportActivity at once, passing the chosen
        // business under CURRENT_BUSINESS_ENTITY.
        Intent airport = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirportActivity.class.getName(), airport.getComponent().getClassName());
        assertEquals("ENTBUSINESS100000000000000000003",
                ((BusinessEntity) airport.getSerializableExtra("CURRENT_BUSINESS_ENTITY")).getEntBusiUuid());

        // back on the home screen the choice is kept
        home.pause().resume();
        assertTrue(tab(activity, 1).isSelected());
        assertEquals("ENTBUSINESS100000000000000000003", currentBusiness());

        tab(activity, 0).performClick();
        assertTrue(tab(activity, 0).isSelected());
        assertEquals("ENTBUSINESS100000000000000000001", currentBusiness());
        // Choosing the first tab only switches the selection and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cutNetworkShowsTheErrorBar() throws Exception {
        ActivityController<MainActivity> home = TestApp.home();
        View bar = home.get().findViewById(R.id.tv_home_network_error);
        assertEquals(View.GONE, bar.getVisibility());
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so it can be restored afterwards.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // The bar follows the connectivity broadcast: it shows when there is no active network,
        // and hides again once the saved network is restored and broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestApp.settle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestApp.settle();
        assertEquals(View.GONE, bar.getVisibility());

        // the home also checks when it comes back into view
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The disconnected state is set without a broadcast, so only the check made on resume can
        // show the bar.
        home.pause().resume();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void aCityWithoutLinesIsNotOpen() throws Exception {
        // Moves the device to another city through the system property the location repository
        // reads. The finally block restores TestApp.LOCATION so later tests see the default city.
        System.setProperty(LocationRepository.LOCATION_PROPERTY, "30.657,104.066,510104,成都市,锦江区");
        try {
            backend.getServer().served().clear();
            Application.getAppComponent().getPreferenceHelper().put("FIRST_INSTALL", true);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView hint = activity.findViewById(R.id.tv_home_hint);
            TestApp.waitFor(() -> activity.getString(R.string.home_hint_not_open).equals(hint.getText().toString()));
            // No lines are served for that city, so there are no tabs and the hint switches to the
            // not-open text.
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_home_businesses)).getChildCount());
            TestApp.screenshot(activity, "MainActivity_not_open");
        } finally {
            System.setProperty(LocationRepository.LOCATION_PROPERTY, TestApp.LOCATION);
        }
    }

    @Test
    public void aWaitingOrderShowsTheWaitingPageAndAnAcceptedOneItsDetail() throws Exception {
        AccountRoutes.Account account = TestApp.login(backend);
        // A fresh account with an order that no driver has accepted yet.
        String orderUuid = TestApp.order(backend, account);

        ActivityController<MainActivity> home = TestApp.home();
        MainActivity activity = home.get();
        View waiting = activity.findViewById(R.id.tv_home_page_waiting);
        TestApp.waitFor(() -> waiting.getVisibility() == View.VISIBLE);
        // While the order waits, the home shows the waiting view itself and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestApp.screenshot(activity, "MainActivity_waiting");

        // accepted at the stand-in: the home opens its detail when it comes back
        backend.getOrder().advance(orderUuid, 20, 20100);
        // After acceptance at the backend, resuming makes the home check again and open the detail
        // screen, passing the order uuid under KEY_ORDER_UUID.
        home.pause().resume();
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderUuid, detail.getStringExtra("KEY_ORDER_UUID"));

        // back from the detail: the home stays
        backend.getServer().served().clear();
        home.pause().resume();
        TestApp.waitFor(() -> backend.getServer().served().contains("/api/pass/token/order/homePage/status"));
        TestApp.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // once the order is over, nothing is reopened
        backend.getOrder().advance(orderUuid, 40, 40100);
        backend.getServer().served().clear();
        MainActivity again = TestApp.home().get();
        TestApp.waitFor(() -> backend.getServer().served().contains("/api/pass/token/order/homePage/status"));
        TestApp.settle();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(View.GONE, again.findViewById(R.id.tv_home_page_waiting).getVisibility());
    }
}
