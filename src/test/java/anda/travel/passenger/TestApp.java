package anda.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.home.MainActivity;

import backend.AccountRoutes;
import backend.Backend;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    private static final AtomicInteger COUNT = new AtomicInteger((int) (System.nanoTime() % 100000) * 1000);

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

    /** A new passenger logged in at the stand-in (its code sent, then its login), the token saved for the app. */
    public static AccountRoutes.Account login(Backend backend) throws Exception {
        String mobile = String.format("138%08d", COUNT.incrementAndGet());
        post(backend, "common/idCode/send", new FormBody.Builder().add("type", "1").add("mobile", mobile).build());
        String data = post(backend, "login", new FormBody.Builder().add("mobile", mobile)
                .add("identifyCode", backend.getAccount().codeSentTo(mobile)).build());
        RetrofitRequestTool.saveToken(Application.getAppComponent().getUtils(),
                JSON.parseObject(data).getJSONObject("data").getString("token"));
        return backend.getAccount().accountByMobile(mobile);
    }

    private static String post(Backend backend, String path, FormBody body) throws Exception {
        Request request = new Request.Builder().url("http://" + backend.getServer().getHost() + "/api/pass/" + path)
                .post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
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
