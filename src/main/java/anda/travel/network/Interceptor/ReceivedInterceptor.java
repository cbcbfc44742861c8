/*
 * An OkHttp interceptor that sends each request on, then copies the name=value part of every
 * Set-Cookie header in the response into a stored Cookie request header through
 * RetrofitRequestTool, using the PreferenceHelper given at construction; the response is returned
 * unchanged.
 */
package anda.travel.network.Interceptor;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.PreferenceHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;

public class ReceivedInterceptor implements Interceptor {

    private final PreferenceHelper mSP;

    public ReceivedInterceptor(PreferenceHelper sp) {
        mSP = sp;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Skips cookie handling when no Set-Cookie header is present.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {

            final StringBuffer cookieBuffer = new StringBuffer();

            // keep only the "name=value" part of each cookie and store it as a request header
            Observable.from(originalResponse.headers("Set-Cookie"))
                    .map(s -> s.split(";")[0])
                    .subscribe(cookie -> RetrofitRequestTool.addHeader(mSP, "Cookie", cookie));
        }
        return originalResponse;
    }
}
