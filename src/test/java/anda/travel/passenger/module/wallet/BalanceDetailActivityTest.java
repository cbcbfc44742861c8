/*
 * Seeds eleven balance changes for one account, opens BalanceDetailActivity and pages through its
 * refresh list. The first load holds ten rows with the newest first. A scroll to the bottom loads
 * the rest. A further scroll changes the footer to its no-more text and adds no rows.
 */
package anda.travel.passenger.module.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.module.wallet.balance.BalanceDetailActivity;
import anda.travel.view.refreshview.BaseRecyclerAdapter;

import backend.AccountRoutes;
import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BalanceDetailActivityTest {

    /**
     * Shared by the class; its wallet is changed directly before the screen opens.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void listsTheBalanceChangesPageByPageUntilAnEmptyPage() throws Exception {
        AccountRoutes.Account account = TestApp.login(backend);
        // Amounts −1 through −11 with numbered titles, so order and format can be checked: the
        // last one added (−11) must head the list as "-11.00".
        for (int i = 1; i <= 11; i++) {
            backend.getWallet().changeBalance(account, -i, "行程支付" + i);
        }

        BalanceDetailActivity activity = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
        RecyclerView list = TestApp.find(activity.findViewById(R.id.refresh_view), RecyclerView.class);
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
        // Ten rows form the first page, so not every entry appears until more are loaded.
        TestApp.waitFor(() -> adapter.getData().size() == 10);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("行程支付11", first.getText().toString());
        assertEquals("-11.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        TestApp.screenshot(activity, "balance_detail");

        // Scrolls far past the end to reach the bottom and trigger loading more.
        list.scrollBy(0, 100000);
        // Twelve rows in all, one more than the eleven changes added above.
        TestApp.waitFor(() -> adapter.getData().size() == 12);
        list.scrollBy(0, 100000);
        // The next load adds nothing; the footer text changes and the count stays at 12.
        TestApp.waitFor(() -> "没有更多了".equals(((TextView) adapter.getFooter().getView()).getText().toString()));
        assertEquals(12, adapter.getData().size());
    }
}
