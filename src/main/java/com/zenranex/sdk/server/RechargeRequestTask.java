/*
 * Submits a recharge. The token, order, chosen amount and channel from a RechargeReq are put into
 * JSON, sent by GET via groupPayUrl, and the reply is parsed into a RechargeRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRequestTask extends BaseRequestTask {

	public RechargeRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// This cast comes before the try, so a parameter that is not a RechargeReq throws
		// ClassCastException instead of returning a response.
		RechargeReq reg = (RechargeReq) params[0];
		RechargeRsq rsq = new RechargeRsq();
		JSONObject request = new JSONObject();
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "23");// 充值
			request.put("token", reg.token);
			request.put("order", reg.order);
			request.put("charge", reg.chargeAmount);// 用户选择充值金额
			request.put("chargechannel", reg.chargechannel);
			String data = HttpGetUtils.doGet(groupPayUrl("http://apitest.example/api/v1/Pay.ashx", request.toString()));
			rsq.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rsq;
	}
}
