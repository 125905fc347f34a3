/*
 * Base class for server request tasks: a subclass builds and sends its request in doInBackground,
 * and whatever it returns goes to the listener on the main thread. It also builds signed URLs from
 * the app id and key in GlobalData.
 */
package com.zenranex.sdk.server;

import android.os.AsyncTask;

import com.zenranex.sdk.Utils;
import com.zenranex.sdk.common.GlobalData;
import com.zenranex.sdk.util.MD5;

/**
 * 请求任务的基类：doInBackground在后台线程请求，结果在主线程交给监听者
 */
public abstract class BaseRequestTask extends AsyncTask<Object, Object, Object> {

	private HttpRequestResultListener mListener;

	public BaseRequestTask(HttpRequestResultListener listener) {
		mListener = listener;
	}

	@Override
	protected void onPostExecute(Object result) {
		mListener.onHttpRequestResult(result);
	}

	/**
	 * 账号接口地址：url?appid=应用ID&data=data数据&sign=md5(appkey+appid+data)
	 */
	protected String groupAccountUrl(String url, String data) {
		String appId = GlobalData.getInstance().getAppId();
		String sign = MD5.getMD5(GlobalData.getInstance().getAppKey() + appId + data);
		// The signature covers the raw data, but the URL carries it encoded: {"a":1} is signed as
		// is and sent as %7B%22a%22%3A1%7D.
		return url + "?appid=" + appId + "&data=" + Utils.getURLEncode(data) + "&sign=" + sign;
	}

	/**
	 * 支付接口地址，签名方式与账号接口相同
	 */
	protected String groupPayUrl(String url, String data) {
		return groupAccountUrl(url, data);
	}
}
