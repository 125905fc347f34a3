package com.zenranex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenranex.sdk.util.AF;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseZenranexSDK {

	public static String TAG = "SDK";
	
	protected InitListener mInitListener = null;
	protected UserListener mUserListener = null;
	protected PayListener mPayListener = null;
	protected ExitListener mExitListener = null;
	
	public BaseZenranexSDK(InitListener mInit, UserListener mUser,
			PayListener mPay, ExitListener mExit) {
		mInitListener = mInit;
		mUserListener = mUser;
		mPayListener = mPay;
		mExitListener = mExit;
		Log.d(TAG, "BaseZenranexSDK");
	}

	/**
	 * 初始化并登陆SDK
	 * @param ctx  当前的UI环境
	 * @param params  上层调用者传过来的参数
	 */
	public void init(Activity ctx, Object params) {
		Log.d(TAG, "init");
	}

	/**
	 * 渠道用户登陆, 游戏客户端接口
	 * @param ctx   当前的UI环境
	 * @param params  上层调用者传过来的参数
	 */
	public void login(Activity ctx, Object params) {
		Log.d(TAG, "login");
	}

	/**
	 * 渠道用户登出, 游戏客户端接口
	 * @param ctx   当前的UI环境
	 * @param params  上层调用者传过来的参数
	 */
	public void logout(Activity ctx, Object params) {
		Log.d(TAG, "logout");
	}

	/**
	 * 支付, 游戏客户端接口
	 * @param ctx   当前的UI环境
	 * @param info  上层调用者传过来的参数
	 */
	public void pay(Activity ctx, PayRequest info) {
		Log.d(TAG, "pay");
	}

	/**
	 * 退出游戏, 游戏客户端接口
	 * @param ctx   当前的UI环境
	 */
	public void exit(Activity ctx) {
		Log.d(TAG, "exit");
	}
	

	/**
	 * 提交扩展角色数据，便于统计分析
	 * @param ctx   当前的UI环境
	 * @param extra  json字符串, 格式如下：<br>
	 * 	{<br>
	 * 		roleId:"123456789", --角色ID<br>
	 * 		roleName:"role123", --角色名<br>
	 * 		roleLevel:"40", --角色等级<br>
	 * 		roleSex:"male", --角色性别<br>
	 * 		serverId:"578", --服务器ID<br>
	 * 		serverName:"myserver", --服务器名称<br>
	 * 		vipLevel:"9" --VIP等级<br>
	 * }<br>
	 */
	public void sendExtendData(Activity ctx, String extra) {
		Log.d(TAG, "sendExtendData");
	}
	
	/**
	 * 透传各种Activity的函数，由游戏代码调用传入（主要考虑游戏自己不使用游戏结构）
	 */
	
	/**
 	 * 透传Activity的同名函数
 	 * 开发者在使用调用Android系统的的某些功能的时候，会跳转到其他的activity，如登入2证书界面，分享的界面等，
 	 * 需要在原来activity中的onActivityResult()中调用
 	 * @param requestCode
 	 * @param resultCode
 	 * @param data
     */
	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity ctx){
		Log.d(TAG, "onActivityResult");		
	}

	/**
	 * 透传Activity的同名函数
	 * @param ctx
	 */
	public void onResume(Activity ctx){
		Log.d(TAG, "onResume");
	}

	/**
	 * 透传Activity的同名函数
	 * @param ctx
     */
	public void onPause(Activity ctx){
		Log.d(TAG, "onPause");
	}	

	/**
	 * 透传Activity的同名函数
	 * @param ctx
     */
	public void onStart(Activity ctx){
		Log.d(TAG, "onStart");
	}	
	
	/**
	 * 透传Activity的同名函数
	 * @param ctx
	 */
	public void onStop(Activity ctx){
		Log.d(TAG, "onStop");
	}

	/**
	 * 透传Activity的同名函数
	 * @param ctx
	 */
	public void onRestart(Activity ctx) {
		Log.d(TAG, "onRestart");
	}

	/**
	 * 透传Activity的同名函数
	 * @param ctx
	 */
	public void onDestroy(Activity ctx){
		Log.d(TAG, "onDestroy");
	}


	/**
	 * 根据统一接口需要的信息，返回需要签名的原始数据
	 * "channel":"3333",//渠道ID
         "appid":"3333",//应用ID
         "platformid":"3333",//渠道uid或sid
         "name":"3333",//昵称
         "avatar":"3333",//用户头像
         "sex":"3333",//性别
         "area":"3333",//大区
         "nick":"3333",//渠道账号
         "logintime":"3333",//登录时间
         "cpinfo":"3333",//cp回调信息
         "sign":"3333"//签名
	 * @param channelID
	 * @param appid
	 * @param platformId
	 * @param name
	 * @param loginTime
	 * @param signKey
     * @return
     */
	public String getSession(String channelID, String appid, String platformId,String name,String loginTime,String signKey){
		String base64encode = "";
		JSONObject tmpObj = null;
		try {
			tmpObj = new JSONObject();
			tmpObj.put("channel", channelID);
			tmpObj.put("appid", appid);
			tmpObj.put("platformid", platformId);
			tmpObj.put("name", name);
			tmpObj.put("avatar", "");
			tmpObj.put("sex", "");
			tmpObj.put("area", "");
			tmpObj.put("nick", "");
			tmpObj.put("logintime", loginTime);
			tmpObj.put("cpinfo", "");
			tmpObj.put("sign", signKey);

			String origData = tmpObj.toString();
			base64encode = AF.baseEncode(origData);
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return base64encode;
	}


	/**
	 * 获取sdk配置信息
	 * @param ctx
	 * @return
     */
	public String readConf(Context ctx){
		String tString = null;

        try{
			InputStream ins = ctx.getAssets().open("ljsdk.cfg");
			if (ins.available() > 0)
			{
				byte[] buffer = new byte[ins.available()];
				ins.read(buffer, 0, ins.available());
				ins.close();
				tString = new String(buffer);
			}
			else
			{
				ins.close();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }        
        
        return tString;
	}
}
