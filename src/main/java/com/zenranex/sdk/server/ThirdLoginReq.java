/*
 * Third-party login or binding request: type, code, other, action, platformid and mobile.
 */
package com.zenranex.sdk.server;

/**
 * 第三方登录、绑定请求
 */
public class ThirdLoginReq {
	public String type;
	public String code;
	public String other;
	public String action;
	public String platformid;
	public String mobile;
}
