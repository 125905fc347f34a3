/*
 * Places a purchase. The ConsumeOrderReq's token, product ID, order and self data are put into
 * JSON, sent by GET via groupPayUrl, and the reply is parsed into a ConsumeOrderRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeOrderRequestTask extends BaseRequestTask {

	public ConsumeOrderRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		ConsumeOrderReq reg = (ConsumeOrderReq) params[0];
		ConsumeOrderRsq rsq = new ConsumeOrderRsq();
		JSONObject request = new JSONObject();
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "22");// 购买
			request.put("token", reg.token);
			request.put("productid", reg.productId);
			request.put("order", reg.order);
			request.put("self", reg.selfData);
			String data = HttpGetUtils.doGet(groupPayUrl("http://apitest.example/api/v1/Buy.ashx",
					request.toString()));
			rsq.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On a JSONException the ConsumeOrderRsq is still returned, but unparsed, so the caller
		// gets an object rather than an error.
		return rsq;
	}
}
