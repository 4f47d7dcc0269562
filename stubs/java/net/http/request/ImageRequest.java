// Stands in for net.http.request.ImageRequest of the older screens' HTTP client (see
// net.http.HttpClient): loads an image from a URL into an ImageView.
package net.http.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import net.http.HttpClient;

import java.net.HttpURLConnection;
import java.net.URL;

public class ImageRequest {

    private final String url;
    private ImageView target;
    private int placeholderRes;
    private int errorRes;
    private boolean done;
    private boolean failed;

    ImageRequest(String url) {
        this.url = url;
    }

    /** Starts the download; the image is set on the main thread when it arrives. */
    public ImageRequest into(ImageView view) {
        this.target = view;
        final Handler main = new Handler(Looper.getMainLooper());
        HttpClient.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(HttpClient.localUrl(url)).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                try {
                    if (conn.getResponseCode() == 200) {
                        byte[] bytes = JsonRequest.readAll(conn.getInputStream());
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap image = bitmap;
            main.post(() -> deliver(image));
        });
        return this;
    }

    /** Shown until the image arrives. */
    public ImageRequest placeholder(int resId) {
        this.placeholderRes = resId;
        if (!done && target != null) {
            target.setImageResource(resId);
        }
        return this;
    }

    /** Shown when the image cannot be had. */
    public ImageRequest error(int resId) {
        this.errorRes = resId;
        if (failed && target != null) {
            target.setImageResource(resId);
        }
        return this;
    }

    private void deliver(Bitmap image) {
        done = true;
        if (image != null) {
            target.setImageBitmap(image);
        } else {
            failed = true;
            if (errorRes != 0) {
                target.setImageResource(errorRes);
            } else if (placeholderRes != 0) {
                target.setImageResource(placeholderRes);
            }
        }
    }
}
