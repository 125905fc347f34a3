/*
 * Logs the session out. The token from the first parameter is sent by GET via groupAccountUrl, and
 * the raw reply string is returned.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutRequestTask extends BaseRequestTask {

    public LogoutRequestTask(HttpRequestResultListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Stays empty when a put fails, so the caller receives an empty string rather than null.
        String data = "";
        try {
            JSONObject request = new JSONObject();
            request.put("version", "1000");// 版本号
            request.put("method", "8");// 注销登录
            request.put("token", (String) params[0]);
            data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/Logout.ashx", request.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;

    }

}
