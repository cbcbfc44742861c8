/*
 * Robolectric tests of the launch screen, opened the way the launcher opens it. launch() grants
 * the six permissions when asked to, builds LaunchActivity from the package's launch intent and
 * runs it through setup(). The backend is fetched once per class. Its server's served() list,
 * which is cleared before a launch, shows which requests that launch made. Each test then checks
 * whether the screen finished, which intents it started, or which dialog it left showing.
 */
package anda.travel.passenger.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.module.home.MainActivity;

import backend.Backend;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the program: the launch screen, as the manifest's launcher, up to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchActivityTest {

    /**
     * The six permissions granted by launch(true). The refusal test reports each one as denied, in
     * this order.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Shared by every test in the class. Its server's served() list records request paths and is
     * cleared by tests that count requests.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /**
     * Grants the permissions before the activity is built, so they are already held when setup()
     * runs create, start and resume. Without a grant, the screen has to ask for them.
     */
    static LaunchActivity launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        // The package's launch intent, so the screen starts as the launcher entry would start it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    @Test
    public void fetchesStartDataThenOpensHomeAfterTheWait() throws Exception {
        // Cleared first, so containsAll only matches requests made by this launch.
        backend.getServer().served().clear();
        LaunchActivity activity = launch(true);
        // Polls until all three start-up paths have been served, in any order.
        TestApp.waitFor(() -> backend.getServer().served().containsAll(Arrays.asList("/api/pass/common/auth/busi/list",
                "/api/pass/common/auth/city/list", "/api/pass/safeWarn/query")));
        TestApp.screenshot(activity, "LaunchActivity");

        // The screen finishes on its own after its wait, and polling blocks until then.
        TestApp.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is replayed to build the home screen, which is then settled and
        // captured.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        TestApp.settle();
        TestApp.screenshot(home.get(), "MainActivity");
    }

    @Test
    public void skipOpensHomeAtOnceAndTheWarningOpensItsPage() throws Exception {
        LaunchActivity activity = launch(true);
        // The skip button finishes the screen right away, with no wait and no polling.
        activity.findViewById(R.id.bt_jump).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = launch(true);
        // An effectively final copy for the lambda, because activity is reassigned.
        LaunchActivity screen = activity;
        // The click is retried until it takes effect and the screen finishes.
        TestApp.waitFor(() -> {
            screen.findViewById(R.id.launch_bg).performClick();
            return screen.isFinishing();
        });
        assertEquals(java.util.Arrays.asList(MainActivity.class.getName(), H5Activity.class.getName()),
                started(activity));
    }

    /** The activities the screen started, first to last. */
    private static java.util.List<String> started(LaunchActivity activity) {
        // getNextStartedActivity hands intents back newest first, so addFirst rebuilds start
        // order. The queue is drained, so a later call finds nothing.
        java.util.LinkedList<String> names = new java.util.LinkedList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // An intent with no component, such as a settings screen, is recorded by its action.
            names.addFirst(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void refusedPermissionsStopTheStartWithTheSettingsDialog() throws Exception {
        backend.getServer().served().clear();
        LaunchActivity activity = launch(false);
        // One result per requested permission, all of them denied.
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Calls the permission callback directly with request code 1001, as if the system had
        // answered.
        activity.onRequestPermissionsResult(1001, PERMISSIONS, denied);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限申请失败", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Lets pending work run first, so the empty served() list shows that no request was ever
        // made.
        TestApp.settle();
        assertTrue(backend.getServer().served().isEmpty());
        assertFalse(activity.isFinishing());
        assertFalse(started(activity).contains(MainActivity.class.getName()));

        // still refused after the settings screen: the exit dialog's confirm closes the app
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        // The settings dialog's confirm started a screen. Answering it with RESULT_CANCELED plays
        // the user coming back still refusing.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("获取权限失败，退出应用？", ((TextView) exit.findViewById(R.id.dialog_content)).getText().toString());
        exit.findViewById(R.id.dialog_confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
