/*
 * Sends a method "31" token check with the token and mobile value from the VerifyTokenReq in
 * params[0]. It returns a VerifyTokenRsq parsed from the reply, which VerifyLogin inspects.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyTokenRequestTask extends BaseRequestTask {

	public VerifyTokenRequestTask(HttpRequestResultListener mInterface) {
		super(mInterface);
	}

	@Override
	protected Object doInBackground(Object... params) {
		VerifyTokenRsq rsp = new VerifyTokenRsq();
		try {
			VerifyTokenReq req = (VerifyTokenReq)params[0];
			JSONObject object = new JSONObject();
			object.put("version", "1000");
			object.put("method", "31");
			object.put("token", req.token);
            object.put("mobile", req.mobile);
            String result = HttpGetUtils.doGet(groupAccountUrl("http://sdktest.account-api.example/api/v1/VerifyToken.ashx", object.toString()));
			rsp.parse(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Comes back unparsed, with field defaults, if building the JSON threw JSONException.
        return rsp;
	}
}
