/*
 * Static helpers for the network layer. getService builds a Retrofit service for a base URL, using
 * a new OkHttp client with two interceptors that both receive the PreferenceHelper, fastjson
 * conversion and RxJava call adaptation. setCertificates turns certificate streams into a socket
 * factory that trusts only those certificates. The other methods wrap strings and files as request
 * bodies or multipart parts for upload calls. The class holds no per-call state and cannot be
 * instantiated.
 */
package anda.travel.network;

import anda.travel.network.Interceptor.ReceivedInterceptor;
import anda.travel.network.Interceptor.RequestInterceptor;
import anda.travel.network.converter.FastJsonConverterFactory;
import anda.travel.utils.PreferenceHelper;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitUtil {

    private static String SSL = "-----BEGIN CERTIFICATE-----\n" +
            "MIIEhjCCA26gAwIBAgIQB2KgBe2wml+8nPZRsX9iXTANBgkqhkiG9w0BAQsFADBu\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
            "d3cuZGlnaWNlcnQuY29tMS0wKwYDVQQDEyRFbmNyeXB0aW9uIEV2ZXJ5d2hlcmUg\n" +
            "RFYgVExTIENBIC0gRzEwHhcNMTcxMjI1MDAwMDAwWhcNMTgxMjI1MTIwMDAwWjAd\n" +
            "MRswGQYDVQQDExJhZHpjYXBpLmFuZGFjeC5jb20wggEiMA0GCSqGSIb3DQEBAQUA\n" +
            "A4IBDwAwggEKAoIBAQCVGAMAj6l2xI7C5Im7t0d4/894AW4zYYF7qYapOpy04vYz\n" +
            "hgGASThc4XUHC5eiZ+BYpfUy6UCGHqnCL53mJFl/diBkSU/P9dWfje+6H6U2ltEe\n" +
            "kAA5c63jsjVbUt4VM872/tsl+ltVrPzjgn6S+//jAjyU/nGgYD2v6mHmqlZPLId1\n" +
            "DTeD5AcAYTfleVruEu5MwRZbv44LEeC9CismWq0Rz6pwkvWwv2CWd10luc5izM5l\n" +
            "QakqqSfBQLXwZjpbvC3X3kmNFLewv40VBCBbtflBWH5nGJZiM39aTb/SkyQkjOVD\n" +
            "KQhvuB0RXY18zsJcMGiAoZWLAAv9UuuY6f5oe18jAgMBAAGjggFvMIIBazAfBgNV\n" +
            "HSMEGDAWgBRVdE+yck/1YLpQ0dfmUVyaAYca1zAdBgNVHQ4EFgQUG+hourBbsg79\n" +
            "zbtH6zmzCeC0A2MwHQYDVR0RBBYwFIISYWR6Y2FwaS5hbmRhY3guY29tMA4GA1Ud\n" +
            "DwEB/wQEAwIFoDAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwTAYDVR0g\n" +
            "BEUwQzA3BglghkgBhv1sAQIwKjAoBggrBgEFBQcCARYcaHR0cHM6Ly93d3cuZGln\n" +
            "aWNlcnQuY29tL0NQUzAIBgZngQwBAgEwgYEGCCsGAQUFBwEBBHUwczAlBggrBgEF\n" +
            "BQcwAYYZaHR0cDovL29jc3AyLmRpZ2ljZXJ0LmNvbTBKBggrBgEFBQcwAoY+aHR0\n" +
            "cDovL2NhY2VydHMuZGlnaWNlcnQuY29tL0VuY3J5cHRpb25FdmVyeXdoZXJlRFZU\n" +
            "TFNDQS1HMS5jcnQwCQYDVR0TBAIwADANBgkqhkiG9w0BAQsFAAOCAQEAgR718Lpf\n" +
            "CTfzHlUhkL+FEZp8GFcjj6eAVJftimVle2mXy7yFZ9hlolRmFud9ZVHMtX89tGO3\n" +
            "8XiHhF1SeOOBc8e6SFqtYdpbwli5xXRkGW1A3L82ZB7Gjl9Nhd1KxBF8aBqSjzBZ\n" +
            "GNZTR4UUs5/LKNMHhkoflyVrqrzS5gs7jc7CoC2JDp3Gmi1w5D/0bi/GP4LGzUWb\n" +
            "JpafZm7VSw988cW+fQYjvnd2rPD3bpgUMSmGpMKbENF5/NPKWu4wWIM79CKFYpnl\n" +
            "vhhAOq4HMr3GNAkS59U9WvMoC4DM4YB/Xcs2YZ8+9Kphn711Bb82zuC8efaykSOy\n" +
            "0DgcBqrMuHa69Q==\n" +
            "-----END CERTIFICATE-----";

    private RetrofitUtil() {
    }

    /**
     * Nothing is cached, so every call creates a new OkHttpClient and a new Retrofit instance.
     */
    public static <T> T getService(Class<T> serviceClass, String url, PreferenceHelper helper) {
        // Application interceptors run in the order they are added as a request goes out,
        // ReceivedInterceptor first, and in reverse order as the response comes back.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //接收response前的动作
                .addInterceptor(new ReceivedInterceptor(helper))
                //请求之间的动作
                .addInterceptor(new RequestInterceptor(helper))
                .build();
        // Retrofit rejects an empty base URL, so a null or empty url falls back to a localhost
        // address that ends with the slash Retrofit requires.
        if (TextUtils.isEmpty(url)) {
            url = "http://localhost/";
        }

        //获取Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)//域名
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create()) //设置fastjson解析器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //用于适配rxjava api
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Builds an in-memory keystore that holds only the given certificates and a trust manager over
     * it, so the returned factory checks server chains against these certificates alone. Any
     * failure is printed and the method returns null, so callers must check for null.
     */
    public static SSLSocketFactory setCertificates(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty keystore instead of reading one from a stream.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Each alias is the position of its stream; three streams get "0", "1" and "2".
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                // Each stream is closed once it has been parsed, and a failing close is ignored.
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            SSLContext sslContext = null;

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The string itself becomes the whole body, labelled multipart/form-data. It is not wrapped in
     * a named part.
     */
    public static RequestBody getRequestBody(String params) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), params);
    }

    public static MultipartBody.Part getRequestPartFile(String name, File file) {

        // The file is read only when the request is written, so it must still exist then. The
        // part's filename is the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);

    }

    public static MultipartBody.Part getRequestPart(String name, File file) {

        RequestBody body = MultipartBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);

    }


    /**
     * Every file goes under the same form field key, in argument order. With no files, the result
     * is an empty array.
     */
    public static MultipartBody.Part[] getRequestParts(String key, File... files) {

        MultipartBody.Part[] parts = new MultipartBody.Part[files.length];


        for (int i = 0; i < files.length; i++) {
            MultipartBody.Part part = getRequestPart(key, files[i]);
            parts[i] = part;
        }
        return parts;

    }

}
