/*
 * Quick login without registration. The device ID and device info from a NoRegisterReq are sent by
 * GET via groupAccountUrl, and the reply is parsed into a NoRegisterRsq.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoRegisterRequestTask extends BaseRequestTask {
    public NoRegisterRequestTask(HttpRequestResultListener mInterface) {
        super(mInterface);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Created before the cast and the try, so a JSON failure still returns a response object,
        // though one with no fields filled.
        NoRegisterRsq rsp = new NoRegisterRsq();
        try {
            NoRegisterReq reg = (NoRegisterReq) arg0[0];
            JSONObject object = new JSONObject();
            object.put("version", "1000");//版本号
            object.put("method", "30");//免注册登录
            object.put("deviceid", reg.deviceid);
            object.put("mobile", reg.DeviceInfo);//手机信息
            String data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/QuickLogin.ashx", object.toString()));
            rsp.parse(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rsp;
    }


}
