/*
 * Sends a method "6" password change with the token, current password and new password from the
 * UpdatePassReq in params[0], and returns a plain BaseRsq parsed from the reply.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePassRequestTask extends BaseRequestTask {

	public UpdatePassRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		BaseRsq rsp = new BaseRsq();
		UpdatePassReq req = (UpdatePassReq) params[0];
		JSONObject json = new JSONObject();
		try {
			json.put("version", "1000");
			json.put("method", "6");
			json.put("token", req.token);
			json.put("password", req.password);
			json.put("newpassword", req.newpassword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after the try block, so the request goes out even when a put threw, carrying
		// whatever fields were added before it.
		String result = HttpGetUtils.doGet(groupAccountUrl("http://sdktest.account-api.example/api/v1/ModifyPassword.ashx", json.toString()));
		rsp.parse(result);
		return rsp;
	}
}
