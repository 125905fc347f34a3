/*
 * Sends a method "7" request that sets the nickname for the token in the UpdateUserInfoReq from
 * params[0], and returns a plain BaseRsq parsed from the reply.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserInfoRequestTask extends BaseRequestTask {

	public UpdateUserInfoRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		BaseRsq rsp = new BaseRsq();
		UpdateUserInfoReq req = (UpdateUserInfoReq) params[0];
		JSONObject json = new JSONObject();
		try {
			json.put("version", "1000");
			json.put("method", "7");
			json.put("token", req.token);
			json.put("nickname", req.nickname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent outside the try, so it happens even if building the JSON stopped part way.
		String result = HttpGetUtils.doGet(groupAccountUrl("http://sdktest.account-api.example/api/v1/ModifyUserInfo.ashx", json.toString()));
		rsp.parse(result);
		return rsp;
	}
}
