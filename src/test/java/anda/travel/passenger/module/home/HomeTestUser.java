package anda.travel.passenger.module.home;

import backend.AccountRoutes;
import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An order of a passenger at the stand-in.
 */
public final class HomeTestUser {

    private HomeTestUser() {
    }

    /**
     * An airport order in Hangzhou, waiting for a driver; returns its uuid.
     */
    public static String createOrder(Backend backend, AccountRoutes.Account account) throws Exception {
        String busiUuid = "330100-0003";
        String level = post(backend, null, "order/vehLv/list", new FormBody.Builder().add("busiUuid", busiUuid))
                .getJSONArray("data").getJSONObject(0).getString("uuid");
        return post(backend, account.token, "token/order/addRealtime", new FormBody.Builder()
                .add("busiUuid", busiUuid).add("vehLvUuid", level)
                .add("originLat", "30.274").add("originLng", "120.155")
                .add("destLat", "30.2295").add("destLng", "120.4344"))
                .getJSONObject("data").getString("uuid");
    }

    private static JSONObject post(Backend backend, String token, String path, FormBody.Builder body) throws Exception {
        Request.Builder request = new Request.Builder()
                .url("http://" + backend.getServer().getHost() + "/api/pass/" + path).post(body.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}
