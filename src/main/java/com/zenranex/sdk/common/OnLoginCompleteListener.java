package com.zenranex.sdk.common;

public abstract class OnLoginCompleteListener {

	/** 登入成功 */
	public static final int LJ_LOGIN_SUCCESS = 1;

	private boolean destroyed = false;

	public void finishLoginProcess(int ndFlag) {
		if (!destroyed) {
			onComplete(ndFlag);
		}
	}

	public void destroy() {
		destroyed = true;
	}

	protected abstract void onComplete(int ndFlag);
}
