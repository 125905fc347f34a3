/*
 * A process-wide singleton that the game drives through initial, login, pay and logout. Each entry
 * point first stores the context and registers the caller's listener on LJCallbackListener, then
 * either starts an SDK activity (LJInitActivity, LJCheckLoginActivity, LJInitPayActivity) or runs
 * a network task that reports through that listener. The state number held by LJState decides what
 * is allowed: login refuses states 0 and 2, and pay needs state 3. The token, uid and nickname
 * saved after login are read back from the "lj_user_data" preferences, so initial, login or pay
 * must have set mContext before the getters can return anything.
 */
package com.zenranex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alipay.android.app.lib.ResourceMap;
import com.zenranex.sdk.activity.LJCheckLoginActivity;
import com.zenranex.sdk.activity.LJInitActivity;
import com.zenranex.sdk.activity.LJInitPayActivity;
import com.zenranex.sdk.common.AppInfo;
import com.zenranex.sdk.common.GlobalData;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJWindowManager;
import com.zenranex.sdk.common.OnInitCompleteListener;
import com.zenranex.sdk.common.OnLoginCompleteListener;
import com.zenranex.sdk.common.OnLogoutCompleteListener;
import com.zenranex.sdk.common.OnPayCompleteListener;
import com.zenranex.sdk.common.OrderInfo;
import com.zenranex.sdk.server.BaseRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.LogoutRequestTask;
import com.zenranex.sdk.server.VerifyLogin;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.LJLog;
import com.zenranex.sdk.util.ProgressUtils;

public class Locojoyplatform { 
	private Context mContext;
	/**
	 * Created lazily by getInstance; that method is synchronized, so two threads calling it first
	 * still get one instance.
	 */
	private static Locojoyplatform mPlatform = null;
    //屏幕
    /**
     * 屏幕切换模式
     */
    public static final int SCREEN_ORIENTATION_DEFAULT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;   //横屏
    public static final int SCREEN_ORIENTATION_PORTRAIT = 2;    //竖屏
	/**
	 * Shared between logout and its async callback; a second logout before the first answers
	 * replaces this reference.
	 */
	private ProgressDialog pd = null;
	
    //获得平台的单例
    public static synchronized Locojoyplatform getInstance(){
        if(mPlatform == null){
            mPlatform = new Locojoyplatform();
        }
        return mPlatform;
    }
    
    /**
     * 游戏初始化
     * @param context:上下文
     * @param mOnInitCompleteListener:SDK初始化接口类
     */
    public void initial(final Context context, final AppInfo appInfo, OnInitCompleteListener mOnInitCompleteListener) {

        // Uses SCREEN_ORIENTATION_DEFAULT (0) for callers that do not choose an orientation.
        initial(context, appInfo, SCREEN_ORIENTATION_DEFAULT, mOnInitCompleteListener);
    }    
    
    /**
     * 游戏初始化
     * @param context:上下文
     * @param screenOrientation:屏幕竖屏还是横屏
     * @param mOnInitCompleteListener:SDK初始化接口类
     */
    
    public void initial(final Context context,  AppInfo appInfo, int screenOrientation, OnInitCompleteListener mOnInitCompleteListener) {

    	 // Kept for getToken, getUid, getNickName and recycle, which all do nothing or return ""
    	 // while this is null.
    	 mContext = context;
        //获取game appkey
        ResourceMap.init(context); 
        // Stored before LJInitActivity starts, so the values are in GlobalData by the time the
        // activity runs.
        GlobalData.getInstance().setAppId(appInfo.getAppId());
        GlobalData.getInstance().setAppKey(appInfo.getAppKey());
        GlobalData.getInstance().setScreen(screenOrientation);
        //保存初始接口回调
        LJCallbackListener.setInitCompleteListener(mOnInitCompleteListener);   
        
        Intent intent = new Intent(context,LJInitActivity.class);
        intent.putExtra("CheckUpdate", appInfo.getCheckUpdate());
        LJLog.log("ZENRANEX", "--locojoyplatform initial--", 3);
        context.startActivity(intent);     	
    }

    /**
     * SDK登入接口类
     * @param context:上下文
     * @param mOnLoginCompleteListener:SDK登入接口类的回调
     */
    public void login(final Context context, OnLoginCompleteListener mOnLoginCompleteListener) {
        mContext = context;
        //保存登入接口回调
        LJCallbackListener.setLoginCompleteListener(mOnLoginCompleteListener);
        int state = LJState.getInstance().getState();
        // Only states 1 and 3 get past this check, the same pair isInitSuccess accepts. State 0 or
        // 2 only shows a toast, and the listener saved above is not called.
        if(state == 0 || state == 2){
        	AF.toast("Zenranex sdk未初始化，请先初始化！", context);
        }else{
        	//有验证参数
        	String token = getToken();
        	// Because mContext was just set, an empty value here means no token was saved. In that
        	// case the login UI is opened; otherwise the saved token is verified directly with no
        	// UI.
        	if(token.isEmpty()){
        		//没有验证参数
	            Intent intent = new Intent(context,LJCheckLoginActivity.class);
	            LJLog.log("ZENRANEX", "--locojoyplatform login--", 3);
                context.startActivity(intent);        		
        	}else{
        		//直接验证
        		VerifyLogin login = new VerifyLogin(context);
        		login.startReq(token);
        	}
        }          
    }

    /**
     * SDK支付接口类
     * @param context:上下文
     * @param productId:计费点ID(渠道计费id)
     * @param mOnPayCompleteListener:SDK支付接口类的回调
     */
    public void pay(Context context, String productId, String extraData, OnPayCompleteListener mOnPayCompleteListener) {
        mContext = context;
        //保存支付接口回调
        LJCallbackListener.setPayCompleteListener(mOnPayCompleteListener);
        // Only state 3 (the state isLoginSuccess checks) may pay. Otherwise the listener
        // registered just above is told 0 through finishPayProcess before returning.
        if(LJState.getInstance().getState() != 3){            	
        	 LJCallbackListener.finishPayProcess(0);
        	AF.toast("Zenranex SDK没有登入", mContext);
         	return;
        }

        // The encoded extraData and the product id travel to LJInitPayActivity as intent extras.
        String s = AF.baseEncode(extraData);          
        Intent mIntent = new Intent(mContext,LJInitPayActivity.class);
        mIntent.putExtra("_productId", productId);
        mIntent.putExtra("_extraData", s);
        mIntent.putExtra("payMode", LJConstant.PAY_MODE);
        mContext.startActivity(mIntent); 
    }
    
    /**
     * SDK显示浮动窗口
     * @param ctx:上下文
     */
    public void showFloatWindow (Activity ctx){
    	LJWindowManager.getInstance().createFloatView(ctx);
    }
    /**
     * SDK隐藏浮动窗口
     */
    public void dismissFlotWindow () {
    	LJWindowManager.getInstance().dismissFloatView();
    }
    /**
     * SDK显示浮动窗口状态
     */
    public boolean floatWindowIsShow () {
    	return LJWindowManager.getInstance().isShow();
    }
    /**
     * SDK 登入验证成功返回的token值
     */
    public String getToken(){
    	String token = "";
    	if(mContext != null){
        	// The three getters read the same private preferences file and fall back to "" when a
        	// key is absent.
        	SharedPreferences spf = mContext.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE);
        	token = spf.getString("lj_token", "");
    	}
    	return token;
    }
    /**
     * SDK 登入验证成功返回的用户id
     */
    public String getUid(){
    	String uid = "";
    	if(mContext != null){
        	SharedPreferences spf = mContext.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE);
        	uid = spf.getString("lj_uid", "");
    	}
    	return uid;
    }
    /**
     * SDK 登入验证成功返回的用户昵称
     */
    public String getNickName(){
    	String nickName = "";
    	if(mContext != null){
        	SharedPreferences spf = mContext.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE);
        	nickName = spf.getString("lj_nickname", "");
    	}
    	return nickName;
    }
    /**
     * 释放资源
     */
    public void recycle(){
    	// Clears GlobalData and LJState only if a context was ever stored through initial, login
    	// or pay.
    	if(mContext != null){
    		GlobalData.getInstance().destory();
        	LJState.getInstance().destory();
    	}
    		
    }
    public void logout(final Context ctx, String token ,OnLogoutCompleteListener listener){
    	// Shown before the request starts and dismissed in the callback if it is still showing.
    	pd = ProgressUtils.show(ctx, "提示", "正在加载中，请稍后....");
    	LJCallbackListener.setLogoutCompleteListener(listener);
    	LogoutRequestTask task = new LogoutRequestTask(new HttpRequestResultListener() {
			@Override
			public void onHttpRequestResult(Object object) {
				BaseRsq rsq = new BaseRsq();
				rsq.parse(object.toString());
				if(pd != null)
					if(pd.isShowing()){
						pd.dismiss();
					}					
				// Only a success code triggers recycle; the listener receives rsq.code in every
				// case.
				if (rsq.code == LJConstant.SUCCESS) {// 登出成功
					Locojoyplatform.getInstance().recycle();// 回收内存
				}
				LJCallbackListener.finishLogoutProcess(rsq.code);
			}
		});
		// The token is the task's only argument.
		task.execute(token);
    }
    public String getOrderNo(){
    	return OrderInfo.getInstance().getOrderNo();
    }
    public String getProductId(){
    	return OrderInfo.getInstance().getProductId();
    }
    
    public boolean isInitSuccess(){
    	int state  = LJState.getInstance().getState();
    	// The logged-in state 3 also counts as initialized.
    	if(state == 1 || state == 3){
    		return true;
    	}
    	return false;
    	
    }
    
    public boolean isLoginSuccess(){
    	int state  = LJState.getInstance().getState();
    	if(state == 3){
    		return true;
    	}
    	return false;
    }
}
