/*
 * Static helpers used across screens: text and phone checks, money formatting, screen and density
 * metrics, device and app identity, server download URLs, QR code rendering, bitmap cropping, and
 * sizing a GridView inside a scroll view. getVersionName depends on appContext. appContext first
 * tries the running application object by reflection, then falls back to
 * ActivityManager.getCurContext().
 */
package com.veldazo.juma001.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.base.ActivityManager;

import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常用工具方法。
 */
public class Utils {

    /** 二维码边长(像素) */
    private static final int QR_CODE_SIZE = 400;

    /** 有内容时的文字颜色 */
    private static final int VALUE_TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Eleven digits, the first 1 and the second 3 to 9, with no spaces, dashes or country prefix.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /** 取不到网卡地址时的值（与系统对应用隐藏 MAC 时给出的值相同） */
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 11 位手机号 */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /** 金额保留两位小数，如 12.5 → "12.50" */
    public static String formatNumber(double number) {
        return new DecimalFormat("0.00").format(number);
    }

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5 =
        // 28px. The density comes from the system resources, not from an activity's.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the platform has no such dimen, so the height is reported as 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /** 无线网卡的 MAC 地址 */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the wlan0 interface is read; every other name is skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // An interface with no readable hardware address ends the search and yields
                    // UNKNOWN_MAC. Any exception during the scan does the same.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X on a byte adds 256 to negative values, so -1 prints as FF.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
        }
        return UNKNOWN_MAC;
    }

    /** 当前应用的版本名，取不到时为 "" */
    public static String getVersionName() {
        Context context = appContext();
        if (context == null) {
            return "";
        }
        // A failed package lookup gives the empty string, as does a null context above.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 应用的 Context（没有界面时也可用）。
     */
    private static Context appContext() {
        try {
            // ActivityThread.currentApplication is a hidden platform method reached by reflection.
            // A failure or a null result falls back to ActivityManager.getCurContext().
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception e) {
        }
        return ActivityManager.getCurContext();
    }

    /** 版本检测地址 */
    public static String getServerVersionPath() {
        return "http://" + HttpConstant.JUMA_WEB_SERVER_IP + "/apk/version.json";
    }

    /** 安装包下载地址 */
    public static String getServerApkPath(String apkName) {
        return "http://" + HttpConstant.JUMA_WEB_SERVER_IP + "/apk/" + apkName;
    }

    /** 显示填写过的内容（替换提示文字的颜色） */
    public static void changeViewWithValue(Context context, TextView textView, String value) {
        textView.setText(value);
        textView.setTextColor(VALUE_TEXT_COLOR);
    }

    /** 生成二维码图片 */
    public static Bitmap Create2DCode(String content) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            // UTF-8 lets non-ASCII content encode. MARGIN 1 keeps a one-module quiet zone instead
            // of the wider default.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    QR_CODE_SIZE, QR_CODE_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are filled row by row: the pixel at (x, y) goes to index y * width +
                    // x, black for a set module and white otherwise.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /** 按短边缩放到 edgeLength 后取中间的正方形 */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (bitmap == null || edgeLength <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap that is no larger than edgeLength on either side comes back as the same object,
        // uncropped.
        if (width <= edgeLength || height <= edgeLength) {
            return bitmap;
        }
        // Scaling keeps the aspect ratio, with the short side at edgeLength. 800x600 with
        // edgeLength 300 gives longerEdge 300 * 800 / 600 = 400, so the bitmap becomes 400x300 and
        // the crop starts at (50, 0).
        int longerEdge = edgeLength * Math.max(width, height) / Math.min(width, height);
        int scaledWidth = width > height ? longerEdge : edgeLength;
        int scaledHeight = width > height ? edgeLength : longerEdge;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        int xTopLeft = (scaledWidth - edgeLength) / 2;
        int yTopLeft = (scaledHeight - edgeLength) / 2;
        return Bitmap.createBitmap(scaled, xTopLeft, yTopLeft, edgeLength, edgeLength);
    }

    /** GridView 放在滚动视图里时，按内容算出整体高度 */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // A column count that is not positive, such as GridView.AUTO_FIT (-1), is treated as one
        // column.
        int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 1;
        int totalHeight = 0;
        // Only the first item of each row is measured, stepping by the column count: 7 items in 3
        // columns measure items 0, 3 and 6. Each row adds the vertical spacing, the last row
        // included.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight() + gridView.getVerticalSpacing();
        }
        android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
