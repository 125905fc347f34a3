/*
 * Phone binding request: token, MobileNo and randomnum.
 */
package com.zenranex.sdk.server;

/**
 * 绑定手机请求
 */
public class BindReq {
	public String token;
	public String MobileNo;
	public String randomnum;
}
