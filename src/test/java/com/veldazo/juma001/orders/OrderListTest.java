/*
 * Robolectric tests of the newer order screens, backed by TestServer and OrdersTestSupport. An
 * empty list shows its placeholder, and a failed pull-to-refresh hides its spinner again.
 * Refunding a paid order updates the detail screen, the server and the list. A paid order's code
 * screen shows the voucher code as text and as a QR image that ZXing decodes back to the same
 * code. Each test logs in its own user, and all but the empty case first create one paid order.
 */
package com.veldazo.juma001.orders;

import static com.veldazo.juma001.orders.OrdersTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.OrderDetailActivity;
import com.veldazo.juma001.ui.activitys.OrderDimensionalCodeActivity;
import com.veldazo.juma001.ui.activitys.OrderListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 9: a paid order from the order list: refund, and its voucher code as a QR image; an empty list, a failed refresh. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * Returns the first laid-out child of the order RecyclerView; getChildAt gives null when no
     * row is attached.
     */
    private static View firstRow(OrderListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.mine_order_list_recyclerview)).getChildAt(0);
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyListText() {
        OrdersTestSupport.loginUser("orders-none", 0);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The list loads from the server, so the test waits for the null view instead of asserting
        // at once.
        TestServer.await(() -> list.findViewById(R.id.null_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedPullToRefreshStopsItsSpinner() {
        OrdersTestSupport.loginUser("orders-refresh-failed", 1960);
        OrdersTestSupport.paidOrder();
        ViewGroup swipe = (ViewGroup) OrdersTestSupport.orderList(1).findViewById(R.id.main_swipe_refresh_layout);
        // The spinner is whichever of the first two children of the refresh layout is a
        // ProgressBar.
        View spinner = swipe.getChildAt(0) instanceof ProgressBar ? swipe.getChildAt(0) : swipe.getChildAt(1);
        String server = HttpConstant.JUMA_SERVER_IP;
        // JUMA_SERVER_IP is a mutable static, so this redirects later requests to a path the
        // server answers with an error. The finally block restores it so that other tests reach
        // the server normally.
        HttpConstant.JUMA_SERVER_IP = server + "/gone";   // the server answers the refresh with an error
        try {
            long t = SystemClock.uptimeMillis();
            // A press at y 10, moves to 200 and 400, and a release at 400, each 100 ms apart, form
            // a drag long enough to start the refresh.
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            int[] ys = {10, 200, 400, 400};
            for (int i = 0; i < ys.length; i++) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, actions[i], 10, ys[i], 0));
            }
            // The spinner shows as soon as the drag is released, and it must hide again once the
            // failed request returns.
            assertEquals(View.VISIBLE, spinner.getVisibility());
            TestServer.await(() -> spinner.getVisibility() == View.GONE);
        } finally {
            HttpConstant.JUMA_SERVER_IP = server;
        }
    }

    @Test
    public void refundingAPaidOrderChangesItsStatus() {
        OrdersTestSupport.loginUser("orders-refund", 1960);
        JSONObject paid = OrdersTestSupport.paidOrder();
        OrderListActivity list = OrdersTestSupport.orderList(1);
        firstRow(list).findViewById(R.id.item_mine_order_list_layout).performClick();
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("待消费", text(detail, R.id.order_detail_order_status_textview));
        assertEquals("券码：" + paid.getString("validateCode"), text(detail, R.id.order_detail_pwd_textview));

        detail.findViewById(R.id.order_detail_refund_btn).performClick();
        // The refund button hides once the request completes, which is the signal the test waits
        // for.
        TestServer.await(() -> detail.findViewById(R.id.order_detail_refund_btn).getVisibility() == View.GONE);
        assertEquals("退款中", text(detail, R.id.order_detail_order_status_textview));
        // On the server the order's status is now 4, and a freshly opened list shows the same
        // refund state in its first row.
        assertEquals(4, TestServer.post(HttpConstant.ORDER_LIST, new JSONObject())
                .getJSONArray("data").getJSONObject(0).getIntValue("status"));
        assertEquals("退款中", text(firstRow(OrdersTestSupport.orderList(1)), R.id.item_mine_order_meal_status_textview));
    }

    @Test
    public void aPaidOrdersCodeShowsAsAQrImage() throws Exception {
        OrdersTestSupport.loginUser("orders-code", 1960);
        String code = OrdersTestSupport.paidOrder().getString("validateCode");
        OrderListActivity list = OrdersTestSupport.orderList(1);
        firstRow(list).findViewById(R.id.item_mine_order_list_action_btn).performClick();
        OrderDimensionalCodeActivity codeScreen = Robolectric.buildActivity(OrderDimensionalCodeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(code, text(codeScreen, R.id.code));

        // The bitmap's ARGB pixels go to ZXing as a luminance source. HybridBinarizer reduces them
        // to black and white, and QRCodeReader decodes the text, which must equal the code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) codeScreen.findViewById(R.id.code_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(code, new QRCodeReader().decode(image).getText());
    }
}
