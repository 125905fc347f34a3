/*
 * Reports whether external storage is mounted with read and write access.
 */
package com.zenranex.sdk.util;

import android.os.Environment;

public class FileUtils {

	/**
	 * SD卡是否已挂载可用
	 */
	public static boolean isCanUseSD() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
