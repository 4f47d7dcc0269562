package com.veldazo.juma001.util;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders.
 */
public class CacheUtil {

	/**
	 * Deletes everything in the internal and external cache folders.
	 */
	public static void clearCache(Context context) {
		deleteContents(context.getCacheDir());
		// The external folder may be null when storage is unmounted; deleteContents skips it.
		deleteContents(context.getExternalCacheDir());
	}

	/**
	 * Bytes in the folder and its subfolders; 0 for a missing folder.
	 */
	public static long getFolderSize(File dir) {
		if (dir == null || !dir.exists()) {
			return 0;
		}
		if (dir.isFile()) {
			return dir.length();
		}
		long size = 0;
		File[] files = dir.listFiles();
		// listFiles is null on an I/O error, so that folder counts as 0.
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		if (dir == null) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// Children go first because a folder only deletes once empty; the top folders themselves
		// stay.
		for (File f : files) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}
}
