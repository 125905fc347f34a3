/*
 * Reads and writes the saved-user config text and appends to a size-capped log file. The config
 * path depends on FileUtils.isCanUseSD(). When it is true, the file sits in a hidden subdirectory
 * of the app's files dir; otherwise it is in the files dir root, through openFileInput and
 * openFileOutput. Both paths are inside getFilesDir(), so a config written under one branch is not
 * found by a read under the other.
 */
package com.zenranex.sdk.common;

import android.content.Context;
import android.os.Environment;

import com.zenranex.sdk.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LJFile {
	
	private static final String LOG_FILE = "zenranex_sdk.log";
	private static final int LOG_MAX_SIZE = 1024 * 10;	//10K
	private static final String USER_FILE = "zenranex_user.cfg";
	
	private static final String LJ_FILE_DIR = "/.ljsdk/.userinfo";
	
	
	
	/**
	 * Returns the whole file as UTF-8 text, or an empty string when the file is missing or reading
	 * throws.
	 */
	public String readUserConfig(Context context) {
		FileInputStream inputStream = null;
		try {
			String buffer = "";
			//判断SD卡是否可用
			if (FileUtils.isCanUseSD()) 
			{
				String filePath = context.getFilesDir().getAbsolutePath() + LJ_FILE_DIR +"/"+ USER_FILE;
				File file = new File(filePath);
				inputStream = new FileInputStream(file);
				System.out.println("===读取配置文件=dd=====");
			}
			else
			{
				inputStream = context.openFileInput(USER_FILE);
			}
			// The buffer is sized from available(), which is taken as the file length, and is
			// filled by one read.
			byte [] buf = new byte[inputStream.available()];
			inputStream.read(buf);
			inputStream.close();
			buffer = new String(buf, "utf-8");
			return buffer;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Creates the directory when needed and replaces the file's content each time. An IOException
	 * is printed and swallowed, so callers get no sign of failure.
	 */
	public void writeUserConfig(Context context, String value) {
		FileOutputStream outputStream = null;
		try {
			//判断SD卡是否可用
			if (FileUtils.isCanUseSD())
			{
				//得到文件路径
				String filePath = context.getFilesDir().getAbsolutePath() + LJ_FILE_DIR;
				File baseFileDir = new File(filePath);
				if(! baseFileDir.exists())
					baseFileDir.mkdirs();
				
				String fulFilePath = filePath + "/" + USER_FILE;
				File file = new File(fulFilePath);
				outputStream = new FileOutputStream(file);
			}
			else
			{
				outputStream = context.openFileOutput(USER_FILE, Context.MODE_PRIVATE);
			}
			
			outputStream.write(value.getBytes("utf-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void writeLog(Context context, String log) {
		File file = null;
		FileOutputStream outputStream = null;
		if (FileUtils.isCanUseSD()) {
			try {
				file = new File(Environment.getExternalStorageDirectory(), LOG_FILE);
				// The cap is checked before writing. At 10241 bytes the file is deleted and
				// restarted; at exactly 10240 it is kept, so one write can push it past 10K.
				if (file.exists() && file.length() > LOG_MAX_SIZE) {
					file.delete();
					file.createNewFile();
				} else {
					file.createNewFile();
				}
				outputStream = new FileOutputStream(file, true);
				// This branch encodes with the platform default charset, while the
				// internal-storage branch uses UTF-8.
				outputStream.write(log.getBytes());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (outputStream != null) outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				file = new File(context.getFilesDir(), LOG_FILE);
				if (file.exists() && file.length() > LOG_MAX_SIZE) {
					file.delete();
				}
				outputStream = context.openFileOutput(LOG_FILE, Context.MODE_APPEND);
				outputStream.write(log.getBytes("utf-8"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (outputStream != null) outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
