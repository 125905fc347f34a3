/*
 * Resets a password. The account name, bound number, random code and the MD5 of the new password
 * are sent by GET via groupAccountUrl, and the raw reply string is returned.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.HttpGetUtils;
import com.zenranex.sdk.util.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class FindRequestTask extends BaseRequestTask {

    public FindRequestTask(HttpRequestResultListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... object) {

        FindPassReq reg = (FindPassReq) object[0];
        String data = null;
        JSONObject request = new JSONObject();
        try {
            request.put("version", "1000");//版本号
            request.put("method", "5");//重置密码
            request.put("accountname", reg.accountname);
            request.put("bind", reg.bind);
            request.put("randomnum", reg.randomnum);
            request.put("password", MD5.getMD5(reg.newpassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the request is still sent after a failed put,
        // carrying only the fields added before the failure.
        data = HttpGetUtils.doGet(groupAccountUrl("http://apitest.example/api/v1/ResetPassword.ashx", request.toString()));
        return data;
    }

}
