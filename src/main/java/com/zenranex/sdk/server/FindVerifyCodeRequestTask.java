/*
 * Asks the server to send a password-reset verification code for the given account and bound
 * number. The request goes by GET via groupAccountUrl, and the reply is parsed into a plain
 * BaseRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindVerifyCodeRequestTask extends BaseRequestTask {

    public FindVerifyCodeRequestTask(HttpRequestResultListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... object) {
        FindVerifyCVodeReq reg = (FindVerifyCVodeReq) object[0];
        // Only code and message are read from the reply. If a put fails, this object is returned
        // unparsed, with code 0 and an empty message.
        BaseRsq result = new BaseRsq();
        JSONObject request = new JSONObject();
        try {
            request.put("version", "1000");// 版本号
            request.put("method", "9");// 重置密码 验证码
            request.put("accountname", reg.accountname);
            request.put("bind", reg.bind);
            String data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/SendResetPwdSMS.ashx", request.toString()));
            result.parse(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
