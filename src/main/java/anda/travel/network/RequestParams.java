/*
 * Collects parameters as strings through Builder and drops null values. build() gives the result a
 * copy of the builder's map, so later putParam calls leave an already built RequestParams
 * unchanged.
 */
package anda.travel.network;

import java.util.HashMap;

/**
 * Request parameters built with {@link Builder#putParam(String, Object)}.
 */
public class RequestParams {

    private final HashMap<String, String> params;

    private RequestParams(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public static class Builder {

        private final HashMap<String, String> params = new HashMap<>();

        /**
         * a null value leaves the parameter out
         */
        public Builder putParam(String key, Object value) {
            if (value != null) {
                // String.valueOf turns any value into text, e.g. 5 becomes "5"; a repeated key
                // overwrites the earlier value.
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public RequestParams build() {
            return new RequestParams(new HashMap<>(params));
        }
    }
}
