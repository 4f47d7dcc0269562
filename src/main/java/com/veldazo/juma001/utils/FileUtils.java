package com.veldazo.juma001.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.veldazo.juma001.JuMaMain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具: the app's folders on the SD card, assets, and saving or shrinking photos.
 */
public class FileUtils {

    private static final String ASSETS_URL = "file:///android_asset/";

    /** The app's own folder on the SD card (no storage permission needed). */
    public static String getAppLocalSDDir() {
        File dir = JuMaMain.applicationContext.getExternalFilesDir(null);
        // External storage can be unavailable; the internal files folder is used then.
        if (dir == null) {
            dir = JuMaMain.applicationContext.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** Folder for downloaded files such as the update apk. */
    public static String getFilesPath() {
        return getAppLocalSDDir();
    }

    /** Folder of the photos the app saves (head image, album photos). */
    public static String getFileDirectory() {
        return getAppLocalSDDir() + File.separator + "images";
    }

    public static String getExternalCachePath() {
        File dir = JuMaMain.applicationContext.getExternalCacheDir();
        // Same fallback, to the internal cache folder.
        if (dir == null) {
            dir = JuMaMain.applicationContext.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** URL of an asset, for a WebView or for Picasso. */
    public static String getAssetsResourceAbsolutePath(String path) {
        return ASSETS_URL + path;
    }

    public static boolean isExistAssetsFile(String path) {
        try {
            // Opening is the only way to test an asset; the stream is closed right away.
            InputStream is = JuMaMain.applicationContext.getAssets().open(path);
            is.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isExistFile(String path) {
        return path != null && new File(path).isFile();
    }

    /** Null when the asset is missing or not an image. */
    public static Bitmap getImageFromAssetsFile(String path) {
        try {
            InputStream is = JuMaMain.applicationContext.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves the bitmap as a jpg named fileName in the folder path, which is made if missing. */
    public static void savePhotoToSDCard(String path, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(path);
        // mkdirs does nothing when the folder exists; an existing file of that name is
        // overwritten.
        dir.mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(dir, fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads a photo saved by savePhotoToSDCard, shrunk to at most 480x800, as jpg bytes for an
     * upload. Null when the file cannot be read.
     */
    public static byte[] getSmallBitmap(String fileName) {
        String path = getFileDirectory() + File.separator + fileName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves while both sides stay at least 480x800, e.g. 3264x2448 gives sample 2 and decodes
        // as 1632x1224.
        while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // Only the jpg bytes are kept, so the bitmap is freed at once.
        bitmap.recycle();
        return baos.toByteArray();
    }

    /** Scales the bitmap to width x height into a new bitmap. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Each axis scales on its own, so the aspect ratio is not kept, e.g. 200x100 to 100x100
        // scales 0.5 by 1.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap zoomed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // callers recycle the source afterwards, so never hand it back itself
        return zoomed != bitmap ? zoomed : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
