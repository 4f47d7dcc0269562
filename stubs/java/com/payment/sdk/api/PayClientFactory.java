// Stand-in for the payment SDK factory com.payment.sdk.api.PayClientFactory (vendor unknown).
package com.payment.sdk.api;

/** Makes PayClients; setPaidForTest makes their payments answer paid. */
public class PayClientFactory {

    private static volatile boolean paid;

    public PayClient create() {
        return new PayClient();
    }

    /** Test switch (no counterpart in the real SDK); a test should set it back to false. */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    static boolean isPaid() {
        return paid;
    }
}
