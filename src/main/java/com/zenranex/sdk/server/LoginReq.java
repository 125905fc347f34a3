/*
 * Account login request: UserId, Passwd and DeviceInfo, all strings.
 */
package com.zenranex.sdk.server;

/**
 * 登录请求
 */
public class LoginReq {
	public String UserId;
	public String Passwd;
	public String DeviceInfo;
}
