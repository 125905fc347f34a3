/*
 * Sends a method "29" third-party verification request built from the ThirdLoginReq in params[0],
 * and returns a ThirdLoginRsq parsed from the response text.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginRequestTask extends BaseRequestTask {

	public ThirdLoginRequestTask(HttpRequestResultListener mInterface) {
		super(mInterface);
	}

	@Override
	protected Object doInBackground(Object... params) {
		ThirdLoginRsq rsp = new ThirdLoginRsq();
		try {
			ThirdLoginReq req = (ThirdLoginReq)params[0];
			JSONObject object = new JSONObject();
			object.put("version", "1000");
			object.put("method", "29");
			object.put("type", req.type);
            object.put("code",req.code);
            object.put("other",req.other);
            object.put("mobile",req.mobile);
            object.put("action",req.action);
            object.put("platformid",req.platformid);
            String result = HttpGetUtils.doGet(groupAccountUrl("http://sdktest.account-api.example/api/v1/ThirdVerify.ashx", object.toString()));
			rsp.parse(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // If building the JSON throws JSONException, no request is sent and rsp comes back
        // unparsed. Only JSONException is caught, so a params[0] of another type throws.
        return rsp;
	}
}
