/*
 * Initialization call. The InitReq's phone info is sent by GET via groupAccountUrl, and the raw
 * reply string is returned without parsing.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRequestTask extends BaseRequestTask {

    public InitRequestTask(HttpRequestResultListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... object) {
        String data = "";
        try {
            // The cast sits inside the try, but ClassCastException is not a JSONException, so a
            // wrong argument type still propagates.
            InitReq reg = (InitReq) object[0];
            JSONObject request = new JSONObject();
            request.put("version", "1000");// 版本号
            request.put("method", "1");// 初始化
            request.put("app", reg.phoneInfo);// 手机信息
            data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/Initialize.ashx", request.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;

    }

}
