package anda.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.params.ProtocolParams;
import anda.travel.passenger.util.config.AppConfig;
import anda.travel.passenger.util.config.ConfigFetcher;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.util.session.SessionManager;
import anda.travel.passenger.util.user.UserManager;

import backend.AccountRoutes;
import backend.Backend;
import backend.BackendServer;
import backend.ConfigRoutes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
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
 * What the tests share: the backend stand-in on this machine, trusted, with the app's host setting pointed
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
            BackendServer.trustServer();
        }
        System.setProperty(Application.HOST_PROPERTY, backend.getServer().getHost());
        System.setProperty(LocationRepository.LOCATION_PROPERTY, LOCATION);
        System.setProperty(LocationRepository.ROUTE_SPEED_PROPERTY, "30");
        return backend;
    }

    /** A new passenger logged in at the stand-in (its code sent, then its login), the token saved for the app. */
    public static AccountRoutes.Account login(Backend backend) throws Exception {
        String mobile = String.format("138%08d", COUNT.incrementAndGet());
        post(backend, null, "common/idCode/send", "type", "1", "mobile", mobile);
        JSONObject answer = post(backend, null, "login", "mobile", mobile,
                "identifyCode", backend.getAccount().codeSentTo(mobile));
        RetrofitRequestTool.saveToken(Application.getAppComponent().getPreferenceHelper(),
                answer.getJSONObject("data").getString("token"));
        return backend.getAccount().accountByMobile(mobile);
    }

    /**
     * An airport order in Hangzhou placed at the stand-in as the airport screen places it (12.5 km, 45 yuan),
     * waiting for a driver; returns its uuid.
     */
    public static String order(Backend backend, AccountRoutes.Account account) throws Exception {
        String busi = "330100-" + ConfigRoutes.ENT_BUSI_AIRPORT.substring(ConfigRoutes.ENT_BUSI_AIRPORT.length() - 4);
        return post(backend, account.token, "token/order/addRealtime", "busiUuid", busi, "vehLvUuid", busi + "-comfort",
                "origin", "西湖区文三路", "originTitle", "文三路", "originLat", "30.274", "originLng", "120.155",
                "dest", "萧山区空港大道", "destTitle", "萧山机场T3", "destLat", "30.2295", "destLng", "120.4344",
                "planFare", "45", "planTrip", "12.5", "planTime", "1800000").getJSONObject("data").getString("uuid");
    }

    /**
     * Posts the form (name, value, name, value, ...) to the stand-in's /api/pass/PATH, with the token header
     * when one is given; returns the answer.
     */
    public static JSONObject post(Backend backend, String token, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder()
                .url("https://" + backend.getServer().getHost() + "/api/pass/" + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The session config fetched as the start of the app fetches it (the passenger's switches, the pages). */
    public static void session() throws InterruptedException {
        SessionManager.getInstance().init(AppPreferences.getConfigUrl());
        waitFor(() -> UserManager.getInstance().getUser() != null);
    }

    /** The app config the agreements' screens read, fetched as the app fetches it. */
    public static AppConfig config() throws InterruptedException {
        ConfigFetcher.getInstance().requestConfig(ProtocolParams.create());
        waitFor(() -> ConfigManager.getInstance().getConfig() != null
                && ConfigManager.getInstance().getConfig().getPrivacyProtocolUrl() != null);
        return ConfigManager.getInstance().getConfig();
    }

    /**
     * The home screen of a user who has agreed to the agreements (a first start opens the consent), once it
     * shows the city's business lines.
     */
    public static ActivityController<MainActivity> home() throws InterruptedException {
        Application.getAppComponent().getPreferenceHelper().put("FIRST_INSTALL", true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        LinearLayout tabs = home.get().findViewById(R.id.ll_home_businesses);
        waitFor(() -> tabs.getChildCount() > 0);
        return home;
    }

    /** A tap, then the frame after it (ButterKnife lets the next tap through, lists lay out again). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The first view of the type in the view's tree (the list a screen or a dialog keeps inside other views). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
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
