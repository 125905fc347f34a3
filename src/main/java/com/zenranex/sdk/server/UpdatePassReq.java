/*
 * Password change request: token, old password and new password.
 */
package com.zenranex.sdk.server;

/**
 * 修改密码请求
 */
public class UpdatePassReq {
	public String token;
	public String password;
	public String newpassword;
}
