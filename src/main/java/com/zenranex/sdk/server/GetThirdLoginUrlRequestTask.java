/*
 * Requests a third-party login. The type string given as the first parameter is sent by GET via
 * groupAccountUrl, and the reply is parsed into a GetThirdLoginUrlRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetThirdLoginUrlRequestTask extends BaseRequestTask {
	public GetThirdLoginUrlRequestTask(HttpRequestResultListener mInterface) {
		super(mInterface);
	}

	@Override
	protected Object doInBackground(Object... obj) {
		// Created before the try, so a failed put still returns a non-null, unparsed response.
		GetThirdLoginUrlRsq rsp = new GetThirdLoginUrlRsq();
		try {
			JSONObject object = new JSONObject();
			object.put("version", "1000");// 版本号
			object.put("method", "28");// 第三方登录
			object.put("type", (String) obj[0]);
			String data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/ThirdLogin.ashx", object.toString()));
			rsp.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rsp;
	}

}
