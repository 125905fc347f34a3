/*
 * Unbinding request: token, MobileNo and randomnum.
 */
package com.zenranex.sdk.server;

/**
 * 解除绑定手机请求
 */
public class UnBindReq {
	public String token;
	public String MobileNo;
	public String randomnum;
}
