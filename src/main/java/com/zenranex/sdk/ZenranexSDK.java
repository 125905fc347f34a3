/*
 * Implements the game-facing calls of BaseZenranexSDK on top of Locojoyplatform. init reads the
 * JSON in ljsdk.cfg, keeps the game id, keys and server URLs, then initializes the platform. login
 * runs platform login, then checks the result with the server at login_verify_url before passing a
 * User to mUserListener. pay first asks pay_request_url for an order and then hands that order to
 * platform pay. Values filled by init and login are read by later calls, so calls are expected in
 * the order init, login, pay.
 */
package com.zenranex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.zenranex.sdk.common.AppInfo;
import com.zenranex.sdk.common.OnInitCompleteListener;
import com.zenranex.sdk.common.OnLoginCompleteListener;
import com.zenranex.sdk.common.OnLogoutCompleteListener;
import com.zenranex.sdk.common.OnPayCompleteListener;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.MD5;
import com.zenranex.sdk.util.ProgressUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenranexSDK extends BaseZenranexSDK{

	/**
	 * Filled from the config in init; until then any URL or signature built from these uses empty
	 * strings.
	 */
	private String game_id="";
	private String game_key="";
	private String app_id="";
	private String login_verify_url="";
	private String pay_request_url="";
	/**
	 * Set only after a successful platform login; sent in the login-verify URL and to logout.
	 */
	private String access_token = "";
	private String userid = "";
	/**
	 * Kept so doPayRequest, which runs from the async response, can read the unit ID.
	 */
	private PayRequest payReq = null;
	private String order = "";
	private String login_tip = "等待登陆结果";
	private String pay_tip = "等待启动支付";
	
	public ZenranexSDK(InitListener mInit, UserListener mUser, PayListener mPay, ExitListener mExit) {
		super(mInit, mUser, mPay, mExit);
	}

	@Override
	public void init(final Activity ctx, final Object params) {
		super.init(ctx, params);
		
		try {
			// Any key missing from the config makes getString throw JSONException, which is caught
			// below and reported as onInitFailed.
			String cfg = readConf(ctx);
			JSONObject gameData = new JSONObject(cfg);
			game_id = gameData.getString("game_id");
			game_key = gameData.getString("game_key");
			app_id = gameData.getString("app_id");
			login_verify_url = gameData.getString("login_verify_url");
			pay_request_url = gameData.getString("pay_request_url");
			// app_key only goes to AppInfo; game_key is the key used in this class's signatures.
			String app_key = gameData.getString("app_key");
			
			AppInfo appInfo = new AppInfo();
			appInfo.setAppId(app_id);
			appInfo.setAppKey(app_key);
			appInfo.setCheckUpdate(true);

			// Orientation is fixed to portrait here.
			Locojoyplatform.getInstance().initial(ctx, appInfo, Locojoyplatform.SCREEN_ORIENTATION_PORTRAIT, new OnInitCompleteListener() {

				@Override
				protected void onComplete(int flag) {
					Log.d(TAG, "init, " + flag);
					// Only flag 1 counts as success; any other value fails.
					if (flag == 1)
						mInitListener.onInitSuccess(params);
					else
						mInitListener.onInitFailed(params);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, "init exception, " + e.getMessage());
			mInitListener.onInitFailed(params);
		}
	}

	@Override
	public void login(final Activity ctx, final Object params) {
		super.login(ctx, params);

		Locojoyplatform.getInstance().login(ctx, new OnLoginCompleteListener() {

			@Override
			protected void onComplete(int ljFlag) {

				if (ljFlag == 1) {
					// Both values are read from the preferences the platform saved after its
					// login.
					userid = Locojoyplatform.getInstance().getUid();
					access_token = Locojoyplatform.getInstance().getToken();
					doLoginVerify(ctx, params);
				} else {
					Log.d(TAG, "login fail");
					mUserListener.onLoginFailed(params);
				}
			}

		});
	}
	
	@Override
	public void logout(final Activity ctx, final Object params) {
		super.logout(ctx, params);

		// Sends the token from the last login; the callback ignores code and always reports
		// onLogout.
		Locojoyplatform.getInstance().logout(ctx, access_token, new OnLogoutCompleteListener() {
			
			@Override
			protected void onComplete(int code) {
				mUserListener.onLogout(params);
			}
		});
       
	}

	@Override
	public void pay(final Activity ctx, PayRequest info) {
		super.pay(ctx, info);

		// 请求计费
		payReq = info;
		// The callback info is encoded and then URL-encoded so it can sit in the query string as
		// cpinfo.
		String cpinfo = Utils.getURLEncode(AF.baseEncode(payReq.getCallBackInfo()));
		// Concatenation order matters: channel, app_id, game_id, userid, unit ID, game_key. With
		// app "a1", game "g1", user "u1", unit "p1" and key "k", the input is "zenranexa1g1u1p1k".
		String sign = MD5.getMD5(PlatformConst.ZENRANEX+app_id+game_id+userid+payReq.getUnitID()+game_key);
		
		// originalmoney and money both carry payReq.getTotal().
		String url = pay_request_url+"?channel="+PlatformConst.ZENRANEX+"&appid="+app_id
				+"&gameid="+game_id+"&platformid="+userid+"&productid="+payReq.getUnitID()
				+"&productcount="+payReq.getCount()+"&originalmoney="+payReq.getTotal()+"&money="+payReq.getTotal()
				+"&cpinfo="+cpinfo
				+"&sign="+sign;
		
		Log.d(TAG, "pay, request order, " + url);
		
        // Dismissed in both callbacks so the dialog never stays open.
        final ProgressDialog pd = ProgressUtils.show(ctx, "", pay_tip);
        SdkHttpTask task = new SdkHttpTask();
        task.doGet(new SdkHttpListener() {
            @Override
            public void onResponse(String result) {
            	ProgressUtils.dismiss(pd);
            	doPayRequest(result, ctx);
            }
            @Override
            public void onCancelled() {
            	Log.d(TAG, "pay, request order cancel ");
            	ProgressUtils.dismiss(pd);
            	// No order exists yet, so failure is reported with null.
            	mPayListener.onPayFailed(null);
            }   
        }, url);	
	}

	@Override
	public void exit(final Activity ctx) {
		super.exit(ctx);
		// No exit UI is shown here; the game is told to handle exit itself.
		mExitListener.onNo3rdExiterProvide();
	}
	
	@Override
	public void onResume(Activity ctx){
		super.onResume(ctx);
		// Float window is shown on resume and removed on pause.
		Locojoyplatform.getInstance().showFloatWindow(ctx);
	}
	
	@Override
	public void onPause(Activity ctx){
		super.onPause(ctx);
		Locojoyplatform.getInstance().dismissFlotWindow();
	}		
	
	@Override
	public void onDestroy(Activity ctx) {
		super.onDestroy(ctx);
		Locojoyplatform.getInstance().recycle();
	}

	private void doPayRequest(String result, Context ctx) {
		Log.d(TAG, "pay, request order result, " + result);
		JSONObject json;
		try {
			json = new JSONObject(result);
			// A result that is not JSON, or that has no "order" key, ends in onPayFailed(null) and
			// platform pay never starts.
			order = json.getString("order");
			
		} catch (JSONException e) {
			e.printStackTrace();
			mPayListener.onPayFailed(null);
			return;
		}
		
		// The server order is passed as extraData, so it travels to LJInitPayActivity and is
		// reported back on success or failure.
		Locojoyplatform.getInstance().pay(ctx, payReq.getUnitID(), order, new OnPayCompleteListener() {

			@Override
			protected void onComplete(int ljFlag) {
				if (ljFlag == 1) {
					Log.d(TAG, "pay success ");
					mPayListener.onPaySuccess(order);
				} else {
					Log.d(TAG, "pay fail ");
					mPayListener.onPayFailed(order);
				}
			}
		});		
	}

	private void doLoginVerify(final Activity context, final Object params) {
		// Signature order: "zenranex", app_id, game_id, userid, access_token, game_key; it must
		// match what the verify server computes.
		String sign = MD5.getMD5("zenranex" + app_id + game_id + userid
				+ this.access_token + game_key);
		String url =  login_verify_url+"?channel="+PlatformConst.ZENRANEX+"&appid="+app_id+"&gameid="+game_id;
		url += "&uid="+userid;
		// name, extra and extra2 are sent empty.
		url += "&name=&sessionid="+access_token;
		url += "&extra=&extra2=";
		url += "&sign="+sign;
		// 不记录带会话令牌的完整地址
		Log.d(TAG, "login verify, " + login_verify_url);
		
        final ProgressDialog pd = ProgressUtils.show(context, "", login_tip);
        SdkHttpTask task = new SdkHttpTask();
        task.doGet(new SdkHttpListener() {
            @Override
            public void onResponse(String result) {
                ProgressUtils.dismiss(pd);	
                JSONObject json;
                try {
					Log.d(TAG, "login verify success, " + result);
					json = new JSONObject(result);
					
                	// Only the string "1" means success; a missing "logintime" or "sign" throws
                	// and is treated as a failed login.
                	if (json.getString("code").equals("1")) {
                		Log.d(TAG, "login success ");
                		// Builds the session from the server's login time and sign, with an empty
                		// name.
                		String sess = getSession(PlatformConst.ZENRANEX, app_id, userid, "", json.getString("logintime"), json.getString("sign"));
                		
                		User user = new User();
                		user.setChannelID(PlatformConst.ZENRANEX);
                		user.setChannelUserID(userid);
                		user.setSession(sess);
                		user.setGameKey(game_key);
                		
                		mUserListener.onLoginSuccess(user, params);
                		
                	} else {
                		Log.d(TAG, "login fail");
                		mUserListener.onLoginFailed(params);                		
                	}
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "login fail ");
                    mUserListener.onLoginFailed(params);                    
                }

            }
            
            @Override
            public void onCancelled() {
            	Log.d(TAG, "login verify cancel");
            	ProgressUtils.dismiss(pd);	
            	
            	Log.d(TAG, "login fail ");
                // A cancelled verify request is reported to the game as a failed login.
                mUserListener.onLoginFailed(params);                  
            	
            }

        }, url);        

	}	
}
