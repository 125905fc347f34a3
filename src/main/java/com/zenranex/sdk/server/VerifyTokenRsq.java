/*
 * Reads the same reply keys as ThirdLoginRsq after super.parse(data), but stores accountid as uid
 * and realaccountname as accountName, the names VerifyLogin saves to preferences.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

public class VerifyTokenRsq extends BaseRsq {

    public int isBind;
    public String accountName,nickname,token,uid,userType;

	@Override
	public void parse(String data) {
		super.parse(data);
        uid = JsonUtils.gets(mRoot,"accountid");
        accountName = JsonUtils.gets(mRoot,"realaccountname");
        isBind = JsonUtils.geti(mRoot,"isbind");
        userType = JsonUtils.gets(mRoot,"usertype");
        token = JsonUtils.gets(mRoot,"token");
        nickname = JsonUtils.gets(mRoot,"nickname");
	}
}
