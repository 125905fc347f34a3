/*
 * Receives what a BaseRequestTask's doInBackground returned, untyped; the receiver casts it.
 */
package com.zenranex.sdk.server;

/**
 * 请求任务的结果回调，在主线程调用
 */
public interface HttpRequestResultListener {

	void onHttpRequestResult(Object result);
}
