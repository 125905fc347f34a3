/*
 * Requests the user's purchase history. The token from the first parameter is sent by GET via
 * groupPayUrl, and the reply is parsed into a ConsumeRecordRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeRecordRequestTask extends BaseRequestTask {

	public ConsumeRecordRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		JSONObject request = new JSONObject();
		ConsumeRecordRsq rsq = new ConsumeRecordRsq();
		String data;
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "25");// 获取消费记录
			request.put("token", (String) params[0]);
			data = HttpGetUtils.doGet(groupPayUrl("http://apitest.example/api/v1/GetBuyLog.ashx", request.toString()));
			// Skipped when a put fails, which leaves the response's record list null.
			rsq.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rsq;
	}

}
