/*
 * Token check request: token and mobile.
 */
package com.zenranex.sdk.server;

/**
 * 验证Token请求
 */
public class VerifyTokenReq {
	public String token;
	public String mobile;
}
