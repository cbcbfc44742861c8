/*
 * Robolectric tests of the login screen against the test backend. A fresh LoginActivity is built
 * before each test. tap() waits out the screen's quick-tap guard and drains the main looper around
 * every click. sendCode() types a phone, asks for a code and returns what the backend recorded.
 * The countdown test swaps RxJava's computation scheduler for a TestScheduler, and the After hook
 * puts the default back.
 */
package anda.travel.passenger.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.util.user.UserManager;

import backend.Backend;

import java.util.concurrent.TimeUnit;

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

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Login as a new user tries it: the phone and code checks, the code sent by the stand-in, the
 * countdown, a refused code, the login itself, a refused account, the agreement link and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    /**
     * Shared by all tests. Its account side records sent codes and refused phones.
     */
    private static Backend backend;

    /**
     * Rebuilt before every test, so screen state never carries over.
     */
    private LoginActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Before
    public void openLogin() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void resetClock() {
        // Clearing the hook restores the default computation scheduler, so the next test's timers
        // run in real time.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** A tap after the screen's quick-tap guard (500 ms) has passed. */
    private void tap(int id) throws InterruptedException {
        // 520 ms is just past the 500 ms guard. Idling before the click runs pending UI work, and
        // idling after it delivers the click's effects.
        Thread.sleep(520);
        shadowOf(Looper.getMainLooper()).idle();
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the phone, asks for a code and returns the code the stand-in sent. */
    private String sendCode(String phone) throws Exception {
        type(R.id.et_login_phone, phone);
        tap(R.id.tx_login_verify_btn);
        // The request is asynchronous, so this polls until the backend has recorded a code for
        // this phone.
        TestApp.waitFor(() -> backend.getAccount().codeSentTo(phone) != null);
        return backend.getAccount().codeSentTo(phone);
    }

    @Test
    public void sendCodeChecksThePhoneThenCountsDownAndOffersToSendAgain() throws Exception {
        TestApp.screenshot(activity, "LoginActivity");
        tap(R.id.tx_login_verify_btn);
        assertEquals(activity.getString(R.string.phone_number_empty), toast());
        type(R.id.et_login_phone, "1380000");
        tap(R.id.tx_login_verify_btn);
        assertEquals(activity.getString(R.string.phone_number_error), toast());

        TestScheduler clock = new TestScheduler();
        // From here on, timers on the computation scheduler advance only when the test moves the
        // clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        backend.getServer().served().clear();
        sendCode("13800000001");
        TestApp.waitFor(() -> backend.getServer().served().contains("/api/pass/common/idCode/send"));
        TextView button = (TextView) view(R.id.tx_login_verify_btn);
        // triggerActions runs anything already due at clock time zero, until the countdown has
        // disabled the button.
        TestApp.waitFor(() -> {
            clock.triggerActions();
            return !button.isEnabled();
        });
        assertEquals(activity.getString(R.string.second, 60), button.getText().toString());
        // 59 one-second steps take the label from 60 down to 1, with the button still disabled.
        for (int second = 1; second < 60; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.second, 1), button.getText().toString());
        assertFalse(button.isEnabled());
        // The sixtieth second ends the countdown: the label becomes re_send and the button is
        // enabled again.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.re_send), button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneLogsInAndClosesTheScreen() throws Exception {
        String phone = "13800000002";
        String code = sendCode(phone);
        View login = view(R.id.btn_login);
        // The first three characters alone leave the login button disabled.
        type(R.id.et_login_verify, code.substring(0, 3));
        assertFalse(login.isEnabled());
        // A four-character code that differs from the real one: its first three characters plus
        // the fourth raised by one, with '9' wrapping to '0' so it stays a digit. For example,
        // 1234 gives 1235 and 5679 gives 5670.
        String wrong = code.substring(0, 3) + (code.charAt(3) == '9' ? '0' : (char) (code.charAt(3) + 1));
        type(R.id.et_login_verify, wrong);
        assertTrue(login.isEnabled());
        tap(R.id.btn_login);
        // The refusal comes back asynchronously, so this polls for the toast.
        TestApp.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());

        type(R.id.et_login_verify, code);
        tap(R.id.btn_login);
        TestApp.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_success), toast());
        assertTrue(Application.getAppComponent().getUserRepository().isLoggedIn());
    }

    @Test
    public void loginChecksPhoneAndCodeBeforeAsking() throws Exception {
        // Cleared so the last assertion proves that none of these checks reached the server.
        backend.getServer().served().clear();
        tap(R.id.btn_login);
        assertEquals(activity.getString(R.string.phone_number_empty), toast());
        // Eleven digits that begin with 2 still fail the phone check.
        type(R.id.et_login_phone, "23800000003");
        tap(R.id.btn_login);
        assertEquals(activity.getString(R.string.phone_number_error), toast());
        type(R.id.et_login_phone, "13800000003");
        type(R.id.et_login_verify, "12");
        tap(R.id.btn_login);
        assertEquals(activity.getString(R.string.verify_code_error), toast());
        // Settles pending work before checking that nothing was served.
        TestApp.settle();
        assertTrue(backend.getServer().served().isEmpty());
    }

    @Test
    public void refusedAccountShowsTheForbiddenDialogWhoseButtonsCloseItOrCall() throws Exception {
        String phone = "13800000004";
        // The backend will refuse a login for this phone.
        backend.getAccount().refuse(phone);
        type(R.id.et_login_verify, sendCode(phone));
        tap(R.id.btn_login);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.forbid_accout),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("该账号已被禁用，请联系客服",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // Cancel only closes the dialog, and the screen stays open.
        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        tap(R.id.btn_login);
        // Tapping again opens a new dialog, so polling compares dialogs by identity.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.dialog_confirm_button).performClick();
        assertFalse(second.isShowing());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.app_config_contact_us_phone), dial.getDataString());
    }

    @Test
    public void agreementOpensTheUserAgreementPageAndBackCloses() throws Exception {
        // The agreement link does nothing useful until the config has loaded, so the click is
        // retried until it has.
        TestApp.waitFor(() -> {
            view(R.id.tvAgreement).performClick();
            return UserManager.getInstance().getConfig() != null;
        });
        tap(R.id.tvAgreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(UserManager.getInstance().getConfig().getUserAgreementUrl(), page.getStringExtra("url"));

        // The top-left button closes the screen.
        tap(R.id.iv_top_left);
        assertTrue(activity.isFinishing());
    }
}
