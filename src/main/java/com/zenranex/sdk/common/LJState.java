/*
 * Process-wide singleton that holds the SDK flow state and the user type; both stay 0 until set,
 * and destory puts them back to 0.
 */
package com.zenranex.sdk.common;

/**
 * SDK状态：0 未初始化，1 初始化成功，2 初始化失败，3 登入成功，4 登入失败
 */
public class LJState {

	private static LJState instance = new LJState();

	private int state = 0;
	/** 用户类型，99为免注册的临时账号 */
	private int utype = 0;

	public static LJState getInstance() {
		return instance;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getUtype() {
		return utype;
	}

	public void setUtype(int utype) {
		this.utype = utype;
	}

	public void destory() {
		state = 0;
		utype = 0;
	}
}
