/*
 * Logout callback with result codes. finishLogoutProcess passes a code on to onComplete until
 * destroy is called, and every result after that is dropped.
 */
package com.zenranex.sdk.common;

public abstract class OnLogoutCompleteListener {
	public static final int LJ_LOGOUT_SUCCESS = 1;
	/** 应用ID错误 */
	public static final int LJ_APPID_ERROR = 2;
	/** 签名错误 */
	public static final int LJ_SIGN_ERROR = 3;
	/** Token错误 */
	public static final int LJ_TOKEN_ERROR = 5;


	private boolean destroyed = false;

	public void finishLogoutProcess(int ndFlag) {
		if (!destroyed) {
			onComplete(ndFlag);
		}
	}

	public void destroy() {
		destroyed = true;
	}

	protected abstract void onComplete(int flag);
}
