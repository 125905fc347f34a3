/*
 * Profile update request: token and nickname.
 */
package com.zenranex.sdk.server;

/**
 * 修改用户信息请求
 */
public class UpdateUserInfoReq {
	public String token;
	public String nickname;
}
