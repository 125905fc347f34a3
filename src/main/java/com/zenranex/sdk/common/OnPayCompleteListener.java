package com.zenranex.sdk.common;

public abstract class OnPayCompleteListener {

	/** 支付成功 */
	public static final int LJ_PAY_SUCCESS = 1;

	private boolean destroyed = false;

	public void finishPayProcess(int ndFlag) {
		if (!destroyed) {
			onComplete(ndFlag);
		}
	}

	public void destroy() {
		destroyed = true;
	}

	protected abstract void onComplete(int ndFlag);
}
