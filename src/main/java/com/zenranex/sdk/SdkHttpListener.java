/*
 * Listener for SdkHttpTask: onResponse gets the body, and onCancelled is called when the body is
 * empty.
 */
package com.zenranex.sdk;

/**
 * SdkHttpTask的结果回调，在主线程调用
 */
public interface SdkHttpListener {

	void onResponse(String result);

	void onCancelled();
}
