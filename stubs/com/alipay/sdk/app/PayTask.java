// Stand-in for Alipay PayTask: billing is not available here, so every payment answers not paid (status 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String NOT_PAID = "resultStatus={4000};memo={支付宝不可用，未支付};result={}";

    public PayTask(Activity activity) {
    }

    /** Returns the result string; nothing is charged. */
    public String pay(String orderInfo, boolean showLoading) {
        return NOT_PAID;
    }
}
