/*
 * Splits a semicolon-separated payment result string and keeps only the resultStatus value, which
 * callers read through getResultStatus.
 */
package anda.travel.passenger.payment;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={..};memo={..};result={..}
 */
public class PayResult {

    private static final String RESULT_STATUS = "resultStatus={";

    private String resultStatus;

    public PayResult(String rawResult) {
        // A null or empty input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith(RESULT_STATUS)) {
                // Takes the text between the prefix and the last closing brace, so
                // "resultStatus={ok}" gives "ok". A later matching part overwrites an earlier one.
                // A part with no "}" makes substring throw StringIndexOutOfBoundsException.
                resultStatus = resultParam.substring(RESULT_STATUS.length(), resultParam.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
