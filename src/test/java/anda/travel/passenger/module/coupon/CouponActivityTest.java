/*
 * Exercises the coupon list screen and the redeem screen under Robolectric against a backend
 * shared by the tests in the class. The tests cover paging until an empty page, pull-to-refresh
 * starting over, the empty state for a passenger with no coupons, a request sent with an unknown
 * token, and redeeming a code. Each test first logs in or saves a token, then builds the activity
 * and waits on its UI with TestApp.waitFor.
 */
package anda.travel.passenger.module.coupon;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.module.redeemcoupon.RedeemCouponActivity;
import anda.travel.view.refreshview.BaseRecyclerAdapter;
import anda.travel.view.refreshview.ExRefreshView;

import backend.AccountRoutes;
import backend.Backend;
import backend.WalletRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponActivityTest {

    /**
     * Shared by every test; one test changes its welcome pack setting and restores it in a finally
     * block.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void pagesUntilAnEmptyPage_andPullToRefreshStartsAgain() throws Exception {
        TestApp.login(backend);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ExRefreshView refreshView = activity.findViewById(R.id.refresh_view);
        RecyclerView list = TestApp.find(refreshView, RecyclerView.class);
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
        // The first page holds 10 coupons. A far scroll loads the next page and brings the total
        // to 15, and a further scroll gets an empty page, which the footer reports while the data
        // stays at 15.
        TestApp.waitFor(() -> adapter.getData().size() == 10);
        View first = list.getChildAt(0);
        assertEquals("5", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("元", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("专车立减券", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        TestApp.screenshot(activity, "coupons");

        list.scrollBy(0, 100000);
        TestApp.waitFor(() -> adapter.getData().size() == 15);
        list.scrollBy(0, 100000);
        TextView loadingFooter = (TextView) adapter.getFooter().getView();
        TestApp.waitFor(() -> "没有更多了".equals(loadingFooter.getText().toString()));
        assertEquals(15, adapter.getData().size());
        assertEquals(1, adapter.getFooterCount());

        list.scrollToPosition(0);
        // Refreshing from the top reloads the first page, so the data drops back to 10 and paging
        // reaches 15 again; the footer count is 2 at this point.
        refreshView.onRefresh();
        TestApp.waitFor(() -> adapter.getData().size() == 10);
        assertEquals(2, adapter.getFooterCount());
        list.scrollBy(0, 100000);
        TestApp.waitFor(() -> adapter.getData().size() == 15);
    }

    @Test
    public void aPassengerWithoutCouponsSeesTheEmptyState() throws Exception {
        // With a welcome pack of 0 and 0, the new account starts with no coupons; the finally
        // restores the values 15 and 20, which the other tests' logins use, even if login throws.
        backend.getWallet().setWelcomePack(0, 0);
        try {
            TestApp.login(backend);
        } finally {
            backend.getWallet().setWelcomePack(15, 20);
        }
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // With nothing to list, the empty view becomes visible and the refresh view is gone.
        TestApp.waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_view).getVisibility());
    }

    @Test
    public void aRefusedRequestShowsTheStandInMessage() throws Exception {
        // Saving a token the backend doesn't know gets the coupon request refused, and the screen
        // shows the toast checked next.
        RetrofitRequestTool.saveToken(Application.getAppComponent().getPreferenceHelper(), "unknown");
        Robolectric.buildActivity(CouponActivity.class).setup();
        TestApp.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRedeemCodeFromTheCouponListAddsCoupons() throws Exception {
        AccountRoutes.Account account = TestApp.login(backend);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        coupons.findViewById(R.id.ll_redeem_coupon).performClick();
        TestApp.settle(); // lets the click guard re-enable itself
        assertEquals(RedeemCouponActivity.class.getName(),
                shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        // The redeem screen is built directly, not from the captured intent; a wrong code shows
        // the invalid-code toast, and the known code finishes the screen.
        RedeemCouponActivity activity = Robolectric.buildActivity(RedeemCouponActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.et_code);
        code.setText("WRONG");
        activity.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(WalletRoutes.REDEEM_CODE);
        activity.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(activity::isFinishing);
        assertEquals("兑换成功，获得2张优惠券", ShadowToast.getTextOfLatestToast());
        // couponNum is read from the backend's account record after the redeem, and 17 is the
        // total once the code's coupons are added.
        assertEquals(17, account.couponNum);
    }
}
