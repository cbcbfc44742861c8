package anda.travel.passenger.module.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.common.Application;

import backend.AccountRoutes;
import backend.Backend;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A new passenger logged in at the stand-in (its code sent, then its login), with the token saved for the app;
 * and the list of a screen.
 */
public final class WalletTestUser {

    private static final AtomicInteger COUNT = new AtomicInteger((int) (System.nanoTime() % 100000) * 1000);

    private WalletTestUser() {
    }

    public static String newMobile() {
        return String.format("138%08d", COUNT.incrementAndGet());
    }

    public static AccountRoutes.Account login(Backend backend) throws Exception {
        String mobile = newMobile();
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

    /** The first RecyclerView in the view's tree (ExRefreshView keeps its own). */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
