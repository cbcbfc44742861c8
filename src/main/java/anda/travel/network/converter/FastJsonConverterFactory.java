/*
 * Retrofit converter factory that unwraps the server's envelope for every declared response type.
 * responseBodyConverter gives each type an EnvelopeConverter. Its convert reads the body once and
 * checks code, then either throws RequestError or returns the data, or the whole envelope, in that
 * type. toText is shared by the error and String paths.
 */
package anda.travel.network.converter;

import anda.travel.network.RequestBean;
import anda.travel.network.RequestError;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's envelope {"code":200,"msg":"...","data":...}.
 * Code 200: the data as the declared type (String: the JSON text of the data, or the data itself when it is a
 * string; RequestBean: the whole envelope). Any other code: a {@link RequestError} with code, msg and data.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private static final int CODE_SUCCESS = 200;

    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so Retrofit does not look at later converter factories for any
        // response body.
        return new EnvelopeConverter<>(type);
    }

    /**
     * A String data is returned as is, so "abc" stays abc and not "\"abc\"". Other values are
     * serialized again, e.g. data {"id":1} becomes the text {"id":1}.
     */
    private static String toText(Object data) {
        if (data == null) {
            return null;
        }
        if (data instanceof String) {
            return (String) data;
        }
        return JSON.toJSONString(data);
    }

    private static final class EnvelopeConverter<T> implements Converter<ResponseBody, T> {

        private final Type type;

        EnvelopeConverter(Type type) {
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory; OrderedField keeps the server's key
                // order, so re-serialized data text keeps it too.
                JSONObject envelope = JSON.parseObject(value.string(), Feature.OrderedField);
                // getIntValue gives 0 when code is missing, so such a response takes the
                // RequestError path with code 0.
                int code = envelope.getIntValue("code");
                Object data = envelope.get("data");
                if (code != CODE_SUCCESS) {
                    throw new RequestError(code, envelope.getString("msg"), toText(data));
                }
                // Compared by identity: only exactly RequestBean.class matches, not a subclass or
                // a parameterized type.
                if (type == RequestBean.class) {
                    return (T) envelope.toJavaObject(RequestBean.class);
                }
                if (type == String.class) {
                    String text = toText(data);
                    // String endpoints get an empty string, not null, when data is missing or
                    // null.
                    return (T) (text == null ? "" : text);
                }
                // Converts data to the declared type, e.g. a JSON array to List<CouponEntity>; a
                // missing data field gives null.
                return envelope.getObject("data", type);
            } finally {
                // Closes the body on every path, including RequestError and parse failures.
                value.close();
            }
        }
    }
}
