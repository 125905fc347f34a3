/*
 * Sends a method "13" unbind request carrying the token, the mobile number as "bind" and the
 * randomnum from the UnBindReq in params[0]. It returns an UnBindRsp parsed from the reply.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindRequestTask extends BaseRequestTask {
	
	public UnBindRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		UnBindRsp rsp=new UnBindRsp();
		UnBindReq req=(UnBindReq) params[0];
		JSONObject json = new JSONObject();
		try {
			json.put("version", "1000");
			json.put("method", "13");
			json.put("token", req.token);
			json.put("bind", req.MobileNo);
			json.put("randomnum", req.randomnum);
			String content = HttpGetUtils.doGet(groupAccountUrl("http://sdktest.account-api.example/api/v1/UnbindMobile.ashx", json.toString()));
			rsp.parse(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned unparsed when building the JSON throws JSONException.
		return rsp;
	}

}
