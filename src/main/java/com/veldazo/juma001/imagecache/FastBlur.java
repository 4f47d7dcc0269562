package com.veldazo.juma001.imagecache;

import android.graphics.Bitmap;

/**
 * Blur on the pixel array: two rounds of a box blur across the rows and then down the columns,
 * which comes close to a gaussian blur of the same radius.
 */
public class FastBlur {

    /**
     * @param radius            box radius in pixels; below 1 the picture is returned unblurred
     * @param canReuseInBitmap  blur sentBitmap itself (when it is mutable) instead of a copy
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // A copy is blurred unless reuse is asked for and sentBitmap is mutable, so the caller's
        // bitmap stays unchanged by default.
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Even with no blur the result may be a new copy, not sentBitmap.
        if (radius < 1) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two full ARGB arrays of w*h ints each, e.g. 1000x1000 takes about 8 MB.
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Rows go pix into tmp, columns go tmp back into pix, so the result is always in pix after
        // each round.
        for (int round = 0; round < 2; round++) {
            blurLines(pix, tmp, w, h, radius, true);
            blurLines(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Running-sum mean over 2*radius+1 pixels of each row (or column); edges repeat the end pixel. */
    private static void blurLines(int[] in, int[] out, int w, int h, int radius, boolean rows) {
        int lines = rows ? h : w;
        int len = rows ? w : h;
        int step = rows ? 1 : w;
        // Window width: radius 2 averages 5 pixels.
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // The first window is centred on pixel 0; the positions before it repeat pixel 0.
            for (int k = -radius; k <= radius; k++) {
                int p = in[start + clamp(k, len) * step];
                // >>> so alpha is not sign-extended when its top bit is set.
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division rounds each channel down, so each pass can only lower a value
                // by less than 1.
                out[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                // Slide the window one step: drop the pixel at i-radius, add the one at
                // i+radius+1.
                int pOut = in[start + clamp(i - radius, len) * step];
                int pIn = in[start + clamp(i + radius + 1, len) * step];
                sa += (pIn >>> 24) - (pOut >>> 24);
                sr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                sg += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                sb += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
