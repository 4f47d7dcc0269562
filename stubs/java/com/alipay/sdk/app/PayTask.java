// Stand-in for the Alipay SDK payment call com.alipay.sdk.app.PayTask.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay answers at once with a result string of the form resultStatus={..};memo={..};result={..}.
 * It answers unpaid (resultStatus 6001, cancelled) unless a test calls setPaidForTest(true); then
 * it answers paid (resultStatus 9000). A test should set it back to false.
 */
public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test switch (no counterpart in the real SDK). */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * showLoading is ignored here; the real SDK shows a loading indicator.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
