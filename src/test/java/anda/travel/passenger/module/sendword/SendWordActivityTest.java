/*
 * Drives SendWordActivity under Robolectric against a shared backend. Each test logs in, opens the
 * screen, waits for its six tags, and taps them while checking the message text and the
 * characters-left counter. Tapping a tag toggles it, so tapping a chosen tag again removes it from
 * the message. A tag that would push the message past 20 characters is refused with a toast and
 * stays unselected. Sending finishes the screen, and the message can then be read back through the
 * feedback service's token stream.
 */
package anda.travel.passenger.module.sendword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;

import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The message to the driver: the tags from the stand-in, the chosen ones make the message, the 20
 * character limit, and the message kept for the order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendWordActivityTest {

    /**
     * Started once for the class and shared by both tests; each test logs in through TestApp.login
     * before it opens the screen.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /**
     * Logs in first, then builds the activity through setup, and blocks until the tag list has six
     * child views, so the tests' getChildAt calls find rows.
     */
    private SendWordActivity open() throws Exception {
        TestApp.login(backend);
        SendWordActivity activity = Robolectric.buildActivity(SendWordActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.rv_money);
        TestApp.waitFor(() -> tags.getChildCount() == 6);
        return activity;
    }

    private static String text(SendWordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsTheChosenTag() throws Exception {
        SendWordActivity activity = open();
        RecyclerView tags = activity.findViewById(R.id.rv_money);
        TestApp.tap(tags.getChildAt(0));
        assertEquals("我在路口等", text(activity, R.id.tv_content));
        // The counter shows the characters left: the first tag has five characters, so 20 − 5 =
        // 15.
        assertEquals("15", text(activity, R.id.tv_nums));
        TestApp.settle();
        TestApp.screenshot(activity, "send_word");

        // The header's right button sends the message; the finished screen and the token read back
        // show that the chosen text was stored.
        TestApp.tap(activity.findViewById(R.id.tx_head_right));
        assertTrue(activity.isFinishing());
        assertEquals("我在路口等", Application.getAppComponent().getFeedbackService().getToken()
                .toBlocking().first());
    }

    @Test
    public void keepsToTwentyCharacters_andLeavesNoMessageWithoutAChoice() throws Exception {
        SendWordActivity activity = open();
        RecyclerView tags = activity.findViewById(R.id.rv_money);
        TestApp.tap(tags.getChildAt(0));
        TestApp.tap(tags.getChildAt(1));
        TestApp.tap(tags.getChildAt(2));
        // Three tags of 5, 5 and 6 characters make 16, leaving 20 − 16 = 4.
        assertEquals("4", text(activity, R.id.tv_nums));
        TestApp.tap(tags.getChildAt(3));
        // The fourth tag would pass 20 characters, so a toast is shown instead and the content
        // keeps the three-tag text.
        assertEquals(activity.getString(R.string.more_than_length), ShadowToast.getTextOfLatestToast());
        assertEquals("我在路口等请尽快到达我有大件行李", text(activity, R.id.tv_content));
        TestApp.settle();
        // settle lets the list rebind before the fourth tag's selected state is read.
        assertFalse(tags.getChildAt(3).findViewById(R.id.tv_tag).isSelected());

        // Tapping the same three tags again deselects each in turn, leaving empty content and the
        // full count of 20.
        TestApp.tap(tags.getChildAt(0));
        TestApp.tap(tags.getChildAt(1));
        TestApp.tap(tags.getChildAt(2));
        assertEquals("", text(activity, R.id.tv_content));
        assertEquals("20", text(activity, R.id.tv_nums));
    }
}
