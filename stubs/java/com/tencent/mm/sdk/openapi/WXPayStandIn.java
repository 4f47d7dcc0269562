// Test switch of the WeChat SDK stand-in (no counterpart in the real SDK): makes WeChat payments answer paid.
package com.tencent.mm.sdk.openapi;

/**
 * WeChat payments (IWXAPI.sendReq with a PayReq) answer unpaid (ERR_USER_CANCEL) unless a test
 * calls setPaidForTest(true); then they answer ERR_OK. A test should set it back to false.
 */
public final class WXPayStandIn {

    private static volatile boolean paid;

    private WXPayStandIn() {
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    static boolean isPaid() {
        return paid;
    }
}
