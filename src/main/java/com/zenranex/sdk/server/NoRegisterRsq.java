/*
 * Quick-login response. After the base fields, it reads the same keys as the login reply:
 * accountid, bind flag, user type, token and nickname.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

public class NoRegisterRsq extends BaseRsq {
	public String accountid;//用户ID
	public String accountName;//用户名
	public int isbind;//是否绑定
	public String userType;//用户类型
	public String token;//会话 Session
	public String nickname;

	@Override
	public void parse(String data) {
		super.parse(data);
		accountid = JsonUtils.gets(mRoot, "accountid");
		// accountName comes from the realaccountname key.
		accountName = JsonUtils.gets(mRoot, "realaccountname");
		isbind = JsonUtils.geti(mRoot, "isbind");
		userType = JsonUtils.gets(mRoot, "usertype");
		token = JsonUtils.gets(mRoot, "token");
		nickname = JsonUtils.gets(mRoot, "nickname");
	}

}
