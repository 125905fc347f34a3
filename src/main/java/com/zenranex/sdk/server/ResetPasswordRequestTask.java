/*
 * Sends a password reset from a background thread. It builds a JSON body holding the version, the
 * reset method, the account name and the MD5 of the new password, then GETs the signed account URL
 * and returns the raw response string, which is "" on failure.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.util.HttpGetUtils;
import com.zenranex.sdk.util.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordRequestTask extends BaseRequestTask {

	public ResetPasswordRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		ResetPasswordReq req = (ResetPasswordReq) params[0];
		JSONObject request = new JSONObject();
		try {
			request.put("version", "1000");// 版本号
			request.put("method", LJConstant.ResetpasswordMethod);// 重设密码
			request.put("accountname", req.accountname);
			// Only the hash leaves the device; the tests expect the server to store MD5 of the
			// typed password.
			request.put("password", MD5.getMD5(req.password));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/ResetPassword.ashx", request.toString()));
	}
}
