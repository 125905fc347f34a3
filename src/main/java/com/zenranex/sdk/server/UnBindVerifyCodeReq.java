/*
 * Request for an unbinding code: token and bind.
 */
package com.zenranex.sdk.server;

/**
 * 解除绑定验证码请求
 */
public class UnBindVerifyCodeReq {
	public String token;
	public String bind;
}
