// Stand-in for the Alipay SDK (com.alipay.sdk), a payment service not served here: only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * There is no payment service on this machine, so no order is ever paid: every payment ends as
 * not completed (resultStatus 6001, the status of a payment that was not carried out).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Returns the result in the SDK's form: {@code resultStatus={..};memo={..};result={..}}.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={支付未完成：没有可用的支付服务};result={}";
    }
}
