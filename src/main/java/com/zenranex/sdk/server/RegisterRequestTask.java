/*
 * Builds a method "2" registration payload from the RegisterReq in params[0], with the password
 * passed through MD5.getMD5 and randomnum left empty. It sends the payload through
 * HttpGetUtils.doGet and returns the raw response text rather than a parsed response object.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;
import com.zenranex.sdk.util.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterRequestTask extends BaseRequestTask{

    public RegisterRequestTask(HttpRequestResultListener listener) {
        super(listener);
    }

    @Override
    protected  Object doInBackground(Object... params) {


        String content = "";
        try{
            RegisterReq req = (RegisterReq) params[0];
            JSONObject json = new JSONObject();
            json.put("version","1000");
            json.put("method","2");
            json.put("accountname",req.UserId);
            json.put("password",MD5.getMD5(req.Passwd));
            json.put("randomnum","");
            content = HttpGetUtils.doGet(groupAccountUrl("http://sdktest.account-api.example/api/v1/Register.ashx",json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays an empty string when building the JSON throws JSONException.
        return  content;
    }

}
