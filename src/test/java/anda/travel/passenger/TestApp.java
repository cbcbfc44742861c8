package anda.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.home.MainActivity;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests share: the backend stand-in on this machine with the app's host setting pointed
 * at it (call {@link #backend()} from a @BeforeClass, before Robolectric creates the Application),
 * the position and route stand-ins, waiting for background requests, and screenshots.
 */
public final class TestApp {

    /** Hangzhou, the stand-in backend's default open city. */
    public static final String LOCATION = "30.274,120.155,330106,杭州市,西湖区文三路";

    private static Backend backend;

    private TestApp() {
    }

    public static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = new Backend(0);
            backend.getServer().start();
        }
        System.setProperty(Application.HOST_PROPERTY, backend.getServer().getHost());
        System.setProperty(LocationRepository.LOCATION_PROPERTY, LOCATION);
        System.setProperty(LocationRepository.ROUTE_SPEED_PROPERTY, "30");
        return backend;
    }

    /** The home screen of a user who has agreed to the agreements (a first start opens the consent). */
    public static ActivityController<MainActivity> home() {
        Application.getAppComponent().getUtils().put("FIRST_INSTALL", true);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background requests finish and the main looper run what they posted. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Draws the activity's window to target/screenshots/NAME.png (the test class needs
     * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}).
     */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
