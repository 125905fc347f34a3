/*
 * Passes one init result code to onComplete unless destroy() was called first. The codes 1 to 4
 * match LJConstant's SUCCESS through ACCOUNT_EXISTS.
 */
package com.zenranex.sdk.common;

public abstract class OnInitCompleteListener {
	
	/**
	 * 初始化成功
	 */
	public final static int LJ_INIT_SUCCESS = 1;
	
	/**
	 * appid错误
	 */
	public final static int LJ_APPID_ERROR  = 2;
	
	/**
	 * sign校验失败
	 */
	public final static int LJ_SIGN_ERROR      = 3;
	
	/**
	 * 帐号已经存在
	 */
	public final static int LJ_ACCOUNTNAME_EXISTS      = 4;
	
	private boolean destroyed = false;
	
	public void finishInitProcess(int ndFlag) {
		if (!destroyed) {
			onComplete(ndFlag);
		}
	}
	
	public void destroy() {
		destroyed = true;
	}

	protected abstract void onComplete(int ndFlag);
}
