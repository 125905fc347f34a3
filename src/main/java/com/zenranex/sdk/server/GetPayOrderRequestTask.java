/*
 * Creates a payment order. The token from the first parameter is sent by GET via groupPayUrl, and
 * the reply is parsed into a GetPayOrderRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayOrderRequestTask extends BaseRequestTask {

	public GetPayOrderRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		GetPayOrderRsq obj = new GetPayOrderRsq();
		JSONObject request = new JSONObject();
		String data;
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "20");// 创建订单
			// The first parameter must be a String; a failed cast is not caught here.
			request.put("token", (String) params[0]);
			data = HttpGetUtils.doGet(groupPayUrl("http://apitest.example/api/v1/CreateOrder.ashx", request.toString()));
			obj.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
