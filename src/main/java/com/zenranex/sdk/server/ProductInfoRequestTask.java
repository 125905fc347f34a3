/*
 * Looks up a product. The token and product ID, which are the first and second parameters, are
 * sent by GET via groupPayUrl, and the reply is parsed into a ProductInfoRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoRequestTask extends BaseRequestTask {

	public ProductInfoRequestTask(HttpRequestResultListener listener) {
		super(listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		JSONObject request = new JSONObject();
		ProductInfoRsq rsq = new ProductInfoRsq();
		String data;
		try {
			request.put("version", "1000");// 版本号
			request.put("method", "21");// 获取商品信息
			request.put("token", (String) params[0]);
			// Both parameters must be Strings; passing fewer than two throws
			// ArrayIndexOutOfBoundsException.
			request.put("productid", (String) params[1]);
			data = HttpGetUtils.doGet(groupPayUrl("http://apitest.example/api/v1/GetProduct.ashx", request.toString()));
			rsq.parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rsq;
	}

}
