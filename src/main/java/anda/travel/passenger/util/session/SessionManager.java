/*
 * Fetches the session config with an empty form POST, takes the data object out of the response
 * envelope and hands it to UserManager.setSession. One OkHttp client serves every call. init
 * returns at once, and failures, including a code other than 200, are only printed.
 */
package anda.travel.passenger.util.session;

import anda.travel.network.RequestError;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.utils.RxSchedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

/**
 * 从配置地址（AppPreferences.getConfigUrl()）取会话配置，交给 UserManager 保存。
 * 返回的是通用信封 {"code":200,"msg":"...","data":{...}}。
 */
public class SessionManager {

    private static final int CODE_SUCCESS = 200;

    private static final SessionManager INSTANCE = new SessionManager();

    private final OkHttpClient client = new OkHttpClient();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 取一次配置
     */
    public void init(String configUrl) {
        // fromCallable defers the blocking request until subscription. Each init call makes one
        // new request, with no check for a request already in flight.
        Observable.fromCallable(() -> fetch(configUrl))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(UserManager.getInstance()::setSession, Throwable::printStackTrace);
    }

    private JSONObject fetch(String configUrl) throws IOException {
        Request request = new Request.Builder()
                .url(configUrl)
                .post(new FormBody.Builder().build())
                .build();
        // try-with-resources closes the response even when parsing or the code check throws.
        try (Response response = client.newCall(request).execute()) {
            JSONObject envelope = JSON.parseObject(response.body().string());
            // A missing code reads as 0 and so also fails. The RequestError carries the code, the
            // message and the raw data text.
            if (envelope.getIntValue("code") != CODE_SUCCESS) {
                throw new RequestError(envelope.getIntValue("code"), envelope.getString("msg"), envelope.getString("data"));
            }
            return envelope.getJSONObject("data");
        }
    }
}
