/*
 * Sends a mobile-binding request. The BindReq's token, number and random code go into a JSON body,
 * which is sent by GET via groupAccountUrl, and the reply is parsed into a BindRsp.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindRequestTask extends BaseRequestTask {

	public BindRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... object) {
		BindRsp result = new BindRsp();
		// The first parameter must be a BindReq; any other type throws ClassCastException before
		// the try is reached.
		BindReq reg = (BindReq) object[0];
		JSONObject request = new JSONObject();
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "4");// 绑定手机
			request.put("token", reg.token);
			request.put("bind", reg.MobileNo);
			request.put("randomnum", reg.randomnum);
			String data = HttpGetUtils.doGet(
					groupAccountUrl("http://apitest.example/api/v1/BindMobile.ashx", request.toString()));
			result.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
