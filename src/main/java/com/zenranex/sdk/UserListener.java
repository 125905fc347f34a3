/*
 * Login and logout callbacks; only login success also carries a User.
 */
package com.zenranex.sdk;

/**
 * 用户登陆、登出结果回调
 */
public interface UserListener {

	void onLoginSuccess(User user, Object info);

	void onLoginFailed(Object info);

	void onLogout(Object info);
}
