/*
 * Stand-in for the old Alipay SDK's PayTask. Alipay is a billing service and is not rebuilt:
 * no payment happens, so every payment answers unpaid through onPayFailed.
 */
package com.alipay.android.app.pay;

import android.content.Context;
import android.util.Log;

public class PayTask {
    public interface OnPayListener {
        void onPaySuccess(Context context, String resultStatus, String memo, String result);

        void onPayFailed(Context context, String resultStatus, String memo, String result);
    }

    private final Context context;
    private final OnPayListener listener;

    public PayTask(Context context, OnPayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void pay(String url) {
        Log.i("PayTask", "alipay stand-in, unpaid: " + url);
        listener.onPayFailed(context, "6001", "unpaid", "");
    }
}
