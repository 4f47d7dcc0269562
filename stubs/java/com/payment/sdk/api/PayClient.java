// Stand-in for the payment SDK client com.payment.sdk.api.PayClient (vendor unknown).
package com.payment.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * pay answers unpaid (false) unless a test calls PayClientFactory.setPaidForTest(true); then it
 * answers paid (true). It takes no money and starts nothing.
 */
public class PayClient {

    PayClient() {
    }

    public void attach(Activity activity) {
    }

    public boolean pay(Map params) {
        return PayClientFactory.isPaid();
    }
}
