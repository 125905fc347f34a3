/*
 * Callback pair that tells the game whether SDK startup succeeded.
 */
package com.zenranex.sdk;

/**
 * SDK初始化结果回调
 */
public interface InitListener {

	void onInitSuccess(Object info);

	void onInitFailed(Object info);
}
