/*
 * Password recovery request: account name, bind, randomnum and new password.
 */
package com.zenranex.sdk.server;

/**
 * 短信验证码找回密码请求
 */
public class FindPassReq {
	public String accountname;
	public String bind;
	public String randomnum;
	public String newpassword;
}
