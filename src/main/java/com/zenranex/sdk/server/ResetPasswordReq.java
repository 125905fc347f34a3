/*
 * Reset request; the password is plain here and is hashed by ResetPasswordRequestTask.
 */
package com.zenranex.sdk.server;

/**
 * 重设密码请求
 */
public class ResetPasswordReq {
	public String accountname;
	public String password;
}
