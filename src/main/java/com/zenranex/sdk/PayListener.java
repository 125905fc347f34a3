/*
 * Payment outcome callback, with separate entry points for success and failure.
 */
package com.zenranex.sdk;

/**
 * 支付结果回调，参数为游戏服务器的订单号
 */
public interface PayListener {

	void onPaySuccess(String orderID);

	void onPayFailed(String orderID);
}
