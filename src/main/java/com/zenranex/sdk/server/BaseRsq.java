/*
 * Base response. parse turns the reply text into mRoot and then reads its code and message from
 * it. Subclasses call super first.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

import org.json.JSONObject;

public class BaseRsq {
	public transient JSONObject mRoot;
	public int code = 0;// 错误码
	public String message = "";// 错误信息

	public void parse(String data) {
		mRoot = JsonUtils.str2JsonObj(data);
		code = JsonUtils.geti(mRoot, "code");
		message = JsonUtils.gets(mRoot, "message");
	}
}
