/*
 * Stand-in for TalkingData's game analytics SDK (handed out by mail, not by a registry): each call
 * records what it was given as a log line, an event with its key-value pairs.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init " + appId + " channel=" + channel);
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i(TAG, "onEvent " + eventId + " " + new TreeMap<String, Object>(eventData));
    }
}
