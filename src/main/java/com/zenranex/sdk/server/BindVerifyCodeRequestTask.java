/*
 * Asks the server to send a binding verification code. The app ID, token and number are put into
 * JSON, sent by GET via groupAccountUrl, and the reply is parsed into a BindVerifyCodeRsp.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindVerifyCodeRequestTask extends BaseRequestTask{

    public BindVerifyCodeRequestTask(HttpRequestResultListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... object) {
        BindVerifyCodeRsp result = new BindVerifyCodeRsp();
        BindVerifyCodeReq reg = (BindVerifyCodeReq) object[0];
		JSONObject request = new JSONObject();
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "10");//绑定手机 验证码
			request.put("appid", reg.AppId);
			request.put("token", reg.token);
			request.put("bind", reg.bind);
			String data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/SendBindSMS.ashx", request.toString()));
			result.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
    }

    
}
