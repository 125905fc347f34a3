package com.zenranex.sdk.util;

import android.content.Context;
import android.util.Log;

import com.zenranex.sdk.common.LJFile;

public class LJLog {

	/**
	 * 通过LJFile写入日志
	 */
	public static void writeLog2Card(Context mContext,String log) {
		// A new LJFile is created for every call.
		LJFile ljFile = new LJFile();
		ljFile.writeLog(mContext,log);
	}

    public static void log(String tag,String msg,int type){
        // Logs without a throwable.
        log(tag,msg,null,type);
    }

    /**
     * Write a message to logcat at the given level
     *
     * @param tag
     *            Used to identify the source of a log message. It usually
     *            identifies the class or activity where the log call occurs.
     * @param msg
     *            The message to log.
     * @param tr
     *            An exception to log, may be null.
     * @param error_level
     *            The priority of this log message (Log.VERBOSE .. Log.ERROR)
     */
    public static void log(String tag, String msg, Throwable tr, int error_level) {

        // Levels outside VERBOSE..ERROR, including ASSERT, fall to default and are dropped
        // silently.
        switch (error_level) {

            case Log.VERBOSE:
                if (tr == null)
                    Log.v(tag, msg);
                else
                    Log.v(tag, msg, tr);
                break;
            case Log.DEBUG:
                if (tr == null)
                    Log.d(tag, msg);
                else
                    Log.d(tag, msg, tr);
                break;
            case Log.INFO:
                if (tr == null)
                    Log.i(tag, msg);
                else
                    Log.i(tag, msg, tr);
                break;
            case Log.WARN:
                if (tr == null)
                    Log.w(tag, msg);
                else
                    Log.w(tag, msg, tr);
                break;
            case Log.ERROR:
                if (tr == null)
                    Log.e(tag, msg,tr);
                else
                    Log.e(tag, msg, tr);
                break;
            default:
                break;
        }
    }



}
