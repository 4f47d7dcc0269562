package com.veldazo.juma001.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of local picture files, decoded off the main thread and kept in memory.
 */
public class ImageLoader {

	/**
	 * Hears a thumbnail that was not ready when asked for.
	 */
	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String path);
	}

	private static ImageLoader instance;

	/**
	 * The budget is an eighth of the heap in bytes, e.g. 256 MB max gives 32 MB; sizeOf counts
	 * bytes to match.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/**
	 * One worker, so decodes run one at a time in request order.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "ImageLoader");
		t.setDaemon(true);
		return t;
	});

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * The thumbnail of the file at path if it is in memory; otherwise null, and callback gets it
	 * on the main thread once decoded. A size of 0 by 0 decodes the picture whole; otherwise it
	 * is shrunk by powers of two while still at least that size.
	 */
	public Bitmap loadThumbnail(final String path, final Point size, final ImageCallback callback) {
		// The size is part of the key, so each requested size of a file is cached on its own.
		final String key = path + "@" + size.x + "x" + size.y;
		Bitmap cached = cache.get(key);
		if (cached != null) {
			return cached;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			if (size.x > 0 && size.y > 0) {
				// E.g. 4000x3000 for 1000x700: 2 gives 2000x1500, 4 gives 1000x750, 8 fails, so
				// sample is 4.
				while (options.outWidth / (sample * 2) >= size.x
						&& options.outHeight / (sample * 2) >= size.y) {
					sample *= 2;
				}
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// Failed decodes are not cached, so a later call tries again; the callback then gets
			// null.
			if (bitmap != null) {
				cache.put(key, bitmap);
			}
			main.post(() -> {
				if (callback != null) {
					callback.onImageLoaded(bitmap, path);
				}
			});
		});
		return null;
	}
}
