/*
 * Sends a method "12" request to the unbind SMS endpoint with the token and bind value from the
 * UnBindVerifyCodeReq in params[0], and returns an UnBindVerifyCodeRsp parsed from the reply.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消绑定短信验证任务类。
 */
public class UnBindVerifyCodeRequestTask extends BaseRequestTask {

	public UnBindVerifyCodeRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		UnBindVerifyCodeRsp rsp=new UnBindVerifyCodeRsp();
		// The cast sits outside the try and only JSONException is caught, so a wrong params[0]
		// type throws instead of returning rsp.
		UnBindVerifyCodeReq req=(UnBindVerifyCodeReq) params[0];
		JSONObject json = new JSONObject();
		try {
			json.put("version", "1000");
			json.put("method", "12");
			json.put("token", req.token);
			json.put("bind", req.bind);
			String content = HttpGetUtils.doGet(groupAccountUrl("http://sdktest.account-api.example/api/v1/SendUnbindSMS.ashx", json.toString()));
			rsp.parse(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rsp;
	}

}
