/*
 * Stand-in for TalkingData's ad-tracking SDK (handed out by mail, not by a registry): each call
 * records what it was given as a log line.
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";

    public static void init(Context context, String appKey, String channel) {
        Log.i(TAG, "init " + appKey + " channel=" + channel);
    }

    public static void onRegister(String accountId) {
        Log.i(TAG, "onRegister " + accountId);
    }

    public static void onLogin(String accountId) {
        Log.i(TAG, "onLogin " + accountId);
    }

    public static void onCustEvent1() {
        Log.i(TAG, "onCustEvent1");
    }
}
