/*
 * Runs one GET through HttpGetUtils off the main thread and passes the body to a listener on the
 * main thread, treating an empty body as cancelled.
 */
package com.zenranex.sdk;

import android.os.AsyncTask;

import com.zenranex.sdk.util.HttpGetUtils;

/**
 * 在后台线程请求地址，结果回到主线程
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {

	private SdkHttpListener mListener;

	public void doGet(SdkHttpListener listener, String url) {
		mListener = listener;
		// An AsyncTask runs only once, so each request needs a new task.
		execute(url);
	}

	@Override
	protected String doInBackground(String... params) {
		return HttpGetUtils.doGet(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.isEmpty()) {
			mListener.onCancelled();
		} else {
			mListener.onResponse(result);
		}
	}
}
