/*
 * Registration request: UserId, Passwd and randomnum.
 */
package com.zenranex.sdk.server;

/**
 * 注册请求
 */
public class RegisterReq {
	public String UserId;
	public String Passwd;
	public String randomnum;
}
