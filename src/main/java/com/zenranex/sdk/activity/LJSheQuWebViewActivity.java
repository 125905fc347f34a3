/*
 * Opens the community page in a WebView and passes three query parameters: the app id, a JSON data
 * block holding the user token, IP and MAC, and an MD5 signature over the app key, the app id and
 * that JSON text.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.GlobalData;
import com.zenranex.sdk.util.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 社区页面
 * </p>
 * 1、参数说明：<br>
 * entrance.php?appid=应用openid&data=data数据&sign=sign<br>
 * 这三个参数webview加载时不允许转码<br>
 * 2、sign签名算法：sign= md5（appkey+appid+data）<br>
 */
public class LJSheQuWebViewActivity extends LJBaseActivity {
	private WebView webView = null;
	private String url = "http://bbs.sdk.example/entrance.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_shequ);
		JSONObject data = new JSONObject();
		String sign = "";
		try {
			data.put("version", "协议版本号");
			data.put("method", "调用的方法名");
			data.put("token", getUserData("lj_token"));
			data.put("ip", GlobalData.getInstance().getIp());
			data.put("mac", GlobalData.getInstance().getMac());

		} catch (JSONException e) {
			// If a put fails, the fields added before it stay in data, and the page is still
			// signed and loaded with them.
			e.printStackTrace();
		}
		// data is joined as its JSON string, the same text placed in the URL, so the signature
		// covers exactly what is sent.
		sign = MD5.getMD5(GlobalData.getInstance().getAppKey()
				+ GlobalData.getInstance().getAppId() + data);

		webView = (WebView) findViewById(R.id.lj_shequwebview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true); // 设置可以支持缩放
		webView.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本
		webView.loadUrl(url + "?appid=" + GlobalData.getInstance().getAppId()
				+ "&data=" + data + "&sign=" + sign);
	}

}
