/*
 * Request for a binding code: AppId, token and bind.
 */
package com.zenranex.sdk.server;

/**
 * 绑定手机验证码请求
 */
public class BindVerifyCodeReq {
	public String AppId;
	public String token;
	public String bind;
}
