/*
 * Checks a saved login token with the server and applies the outcome. startReq sends the token
 * plus phone info through VerifyTokenRequestTask and shows a progress dialog, which
 * onHttpRequestResult dismisses first. On success it stores the returned account data in the
 * "lj_user_data" preferences, sets the login state and reports to LJCallbackListener. On failure
 * it wipes those preferences, shows a message chosen by the error code and opens
 * LJCheckLoginActivity.
 */
package com.zenranex.sdk.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenranex.sdk.activity.LJBindPromptActivity;
import com.zenranex.sdk.activity.LJCheckLoginActivity;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ProgressUtils;

public class VerifyLogin implements HttpRequestResultListener {

    protected ProgressDialog pd;

    private  boolean isDialogShowing = false;


    private Context ctx;

    public VerifyLogin(Context ctx) {
        this.ctx = ctx;
    }
    public void startReq(String token){
        VerifyTokenReq req = new VerifyTokenReq();
        req.token = token;
        // ctx must be an Activity here, or the cast throws.
        req.mobile = AF.phoneInfo((Activity) ctx);
        VerifyTokenRequestTask task = new VerifyTokenRequestTask(this);
        task.execute(req);
        showProgressDialog();
    }

    @Override
    public void onHttpRequestResult(Object result) {
        dismissProgressDialog();
        if(result instanceof VerifyTokenRsq){
            VerifyTokenRsq rsq = (VerifyTokenRsq)result;
            if(rsq.code == LJConstant.SUCCESS){
                AF.toast("登入成功",ctx);
                updateUserInfo(rsq);
                LJState.getInstance().setState(3);
                // userType must be numeric text; null or any other text makes parseInt throw
                // before the login callback below is reached.
                LJState.getInstance().setUtype(Integer.parseInt(rsq.userType));
                LJCallbackListener.finishLoginProcess(rsq.code);
                // Any value other than 1, including 0, opens the bind prompt after login has
                // already been reported.
                if(rsq.isBind != 1){//没有绑定
                    AF.normalJump(ctx,LJBindPromptActivity.class);
                }
            }else{
                // Clears every key in the file, not just the token, so a failed check leaves no
                // account data behind; commit writes synchronously.
                ctx.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).edit().clear().commit();
                if(rsq.code == 2){
                    AF.toast("appid不存在",ctx);
                }else if(rsq.code == 3){
                    AF.toast("签名错误",ctx);
                }else if(rsq.code == 4){
                    AF.toast("消息版本不匹配",ctx);
                }else if(rsq.code == 5){
                    AF.toast("token不存在",ctx);
                }else if(rsq.code == 6){
                    AF.toast("token过期",ctx);
                }else{
                    AF.toast("登入失败",ctx);
                }
                AF.normalJump(ctx,LJCheckLoginActivity.class);
            }
        }
    }
    private  void updateUserInfo(VerifyTokenRsq rsq){
        SharedPreferences.Editor editor = ctx.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).edit();
        editor.putString("lj_accountname",rsq.accountName);
        editor.putString("lj_token",rsq.token);
        editor.putString("lj_isbind",String.valueOf(rsq.isBind));
        editor.putString("lj_uid",rsq.uid);
        // The nickname is stored after AF.baseDecode, while the other fields are stored as
        // received.
        editor.putString("lj_nickname",AF.baseDecode(rsq.nickname));
        editor.putString("lj_usertype",rsq.userType);
        editor.commit();
    }

    private void showProgressDialog() {
        if (pd == null && !isDialogShowing) {
            pd = ProgressUtils.show(ctx, "请稍后","正在登入中...");
            isDialogShowing = true;
        }
    }

    private void dismissProgressDialog() {
        ProgressUtils.dismiss(pd);
        isDialogShowing = false;
        pd = null;
    }

}
