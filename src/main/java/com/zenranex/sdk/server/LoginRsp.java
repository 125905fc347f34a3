/*
 * Login response. After the base fields, it copies the account ID, account name, bind flag, user
 * type, session token and nickname from the reply root.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

public class LoginRsp extends BaseRsq {

    public String uid;                // 用户ID
    public String accountName;        // 用户名
    public int isBind;           // 是否绑定
    public String userType;           // 用户类型
    public String token;              // 会话 Session
    public String nickname;              // 昵称

    @Override
    public void parse(String data) {
        super.parse(data);
        // Field names differ from reply keys: uid reads accountid, and accountName reads
        // realaccountname.
        uid = JsonUtils.gets(mRoot, "accountid");
        accountName = JsonUtils.gets(mRoot, "realaccountname");
        isBind = JsonUtils.geti(mRoot, "isbind");
        userType = JsonUtils.gets(mRoot, "usertype");
        token = JsonUtils.gets(mRoot, "token");
        nickname = JsonUtils.gets(mRoot, "nickname");
    }
}
