/*
 * OkHttp interceptor that copies the stored token and Cookie header from the preferences onto each
 * outgoing request, then passes it down the chain. Both values are read per request, so a token
 * saved or cleared through RetrofitRequestTool applies from the next call on.
 */
package anda.travel.network.Interceptor;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.PreferenceHelper;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    private final PreferenceHelper mSP;

    public RequestInterceptor(PreferenceHelper sp) {
        mSP = sp;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // the saved login token and the cookies the server set
        String token = RetrofitRequestTool.getToken(mSP);
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any same-named header the request already had instead of adding a
            // second one.
            builder.header("token", token);
        }
        String cookie = RetrofitRequestTool.getHeader(mSP, "Cookie");
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
