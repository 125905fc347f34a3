/*
 * Adds the account fields of a third-party login reply, read from mRoot after super.parse(data)
 * has run; isbind is read as an int and the rest as strings.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

public class ThirdLoginRsq extends BaseRsq {

    public int isBind;
    public String realaccountname,nickname,token,accountid,userType;


	@Override
	public void parse(String data) {
		super.parse(data);
        accountid = JsonUtils.gets(mRoot,"accountid");
        realaccountname = JsonUtils.gets(mRoot,"realaccountname");
        isBind = JsonUtils.geti(mRoot,"isbind");
        token = JsonUtils.gets(mRoot,"token");
        nickname = JsonUtils.gets(mRoot,"nickname");
        userType = JsonUtils.gets(mRoot,"usertype");
	}
}
