/*
 * Pay result callback that can be switched off; after destroy(), results are dropped silently.
 */
package com.zenranex.sdk.common;

public abstract class OnPayCompleteListener {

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
