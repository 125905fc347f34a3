/*
 * Static registry with one result listener per flow: init, login, pay and logout. Each finish
 * method passes the result code to whichever listener is registered for that flow, and does
 * nothing if none is.
 */
package com.zenranex.sdk.common;

/**
 * 保存游戏传入的初始化、登入、支付、登出回调，流程结束时把结果码交给它们
 */
public class LJCallbackListener {

	/**
	 * Static slots, so each set call replaces the previous listener for that flow, and a listener
	 * stays held until it is replaced.
	 */
	private static OnInitCompleteListener initListener;
	private static OnLoginCompleteListener loginListener;
	private static OnPayCompleteListener payListener;
	private static OnLogoutCompleteListener logoutListener;

	public static void setInitCompleteListener(OnInitCompleteListener listener) {
		initListener = listener;
	}

	public static void setLoginCompleteListener(OnLoginCompleteListener listener) {
		loginListener = listener;
	}

	public static void setPayCompleteListener(OnPayCompleteListener listener) {
		payListener = listener;
	}

	public static void setLogoutCompleteListener(OnLogoutCompleteListener listener) {
		logoutListener = listener;
	}

	/**
	 * The null check lets a flow report its result safely before the game has registered any
	 * listener.
	 */
	public static void finishInitProcess(int code) {
		if (initListener != null) {
			initListener.finishInitProcess(code);
		}
	}

	/**
	 * An OnLoginCompleteListener also ignores the call once its destroy() has run.
	 */
	public static void finishLoginProcess(int code) {
		if (loginListener != null) {
			loginListener.finishLoginProcess(code);
		}
	}

	public static void finishPayProcess(int code) {
		if (payListener != null) {
			payListener.finishPayProcess(code);
		}
	}

	public static void finishLogoutProcess(int code) {
		if (logoutListener != null) {
			logoutListener.finishLogoutProcess(code);
		}
	}
}
