/*
 * Logs in with an account name and password. The LoginReq's fields and device info are put into
 * JSON, sent by GET via groupAccountUrl, and the reply is parsed into a LoginRsp.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequestTask extends BaseRequestTask {
    public LoginRequestTask(HttpRequestResultListener mInterface) {
        super(mInterface);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        LoginRsp rsp = new LoginRsp();
        try {
            LoginReq reg = (LoginReq) arg0[0];
            JSONObject object = new JSONObject();
            object.put("version", "1000");//版本号
            object.put("method", "3");//登录接口
            object.put("accountname", reg.UserId);
            // The password goes into the request as given, whereas the reset flow in
            // FindRequestTask puts its MD5 instead.
            object.put("password", reg.Passwd);
            object.put("mobile", reg.DeviceInfo);//手机信息
            String data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/Login.ashx", object.toString()));
            rsp.parse(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rsp;
    }

}
