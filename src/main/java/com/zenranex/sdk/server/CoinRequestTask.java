/*
 * Fetches the user's coin balance. The token, given as the first parameter, is sent by GET via
 * groupPayUrl, and the raw reply string is returned without parsing.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinRequestTask extends BaseRequestTask {

	public CoinRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		JSONObject request = new JSONObject();
		// Starts out empty, so a failed put returns an empty string rather than null.
		String data="";
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "24");// 获取用户游戏币
			request.put("token", (String) params[0]);
			data = HttpGetUtils.doGet(groupPayUrl("http://apitest.example/api/v1/GetUserCoins.ashx", request.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

}
