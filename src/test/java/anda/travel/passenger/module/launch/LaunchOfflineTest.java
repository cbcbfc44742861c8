/*
 * Runs the start of the app against a host where nothing listens, so every request fails. The
 * screen must still finish and open the home screen.
 */
package anda.travel.passenger.module.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.module.home.MainActivity;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start with the backend unreachable: every request on the way fails, and the launch screen
 * still leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchOfflineTest {

    @BeforeClass
    public static void pointAtAClosedPort() throws Exception {
        // Sets up the shared backend as the other tests do, then points the app's host elsewhere.
        TestApp.backend();
        int port;
        // Port 0 lets the system pick a free port. The socket closes at the end of the try block,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(Application.HOST_PROPERTY, "127.0.0.1:" + port);
    }

    @Test
    public void failedRequestsStillLeadHome() throws Exception {
        LaunchActivity activity = LaunchActivityTest.launch(true);
        TestApp.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
