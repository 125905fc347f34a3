/*
 * Login result callback that can be switched off; after destroy(), results are dropped silently.
 */
package com.zenranex.sdk.common;

public abstract class OnLoginCompleteListener {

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
