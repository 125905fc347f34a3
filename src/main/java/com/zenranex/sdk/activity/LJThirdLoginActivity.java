/*
 * Runs a third-party login or account binding in a WebView, with the start URL, provider type and
 * action read from Intent extras. When the provider redirects to one of the two result pages, the
 * authorization code is taken from the URL and sent through ThirdLoginRequestTask. On a
 * ThirdLoginRsq reply, success saves the returned account into user data and updates LJState,
 * while failure shows a message chosen by the response code; the screen closes either way. action
 * 1 means login and reports to LJCallbackListener, and any other value means binding to the
 * current user.
 */
package com.zenranex.sdk.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.ThirdLoginReq;
import com.zenranex.sdk.server.ThirdLoginRequestTask;
import com.zenranex.sdk.server.ThirdLoginRsq;
import com.zenranex.sdk.util.AF;

public class LJThirdLoginActivity extends LJBaseActivity implements HttpRequestResultListener{
	private WebView mView;
	/**
	 * 2 selects the provider matched by QQ_LOGIN_SUCCESS, which also returns a state parameter;
	 * any other value is treated as the SINA_LOGIN_SUCCESS provider for titles and requests.
	 */
	private int third_login_type = 2;
	private int action;
	
	public static final String SINA_LOGIN_SUCCESS = "http://sdk.example/pages/ThirdParty/weibo.html";
	public static final String QQ_LOGIN_SUCCESS = "http://sdk.example/pages/ThirdParty/qq.html";
	
	private String code,state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_third_login);
		String path = this.getIntent().getExtras().getString("requestRs");
		third_login_type = this.getIntent().getExtras().getInt("loginType");
		action = this.getIntent().getExtras().getInt("RsAction");
		// Must run after the extras are read, because the title depends on action and
		// third_login_type.
		initView();
		mView = (WebView) findViewById(R.id.lj_third_login_webview);
		mView.getSettings().setJavaScriptEnabled(true);
		mView.getSettings().setSupportZoom(true); 
		mView.getSettings().setBuiltInZoomControls(true);
		mView.getSettings().setUseWideViewPort(true);
		mView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("---url----"+url);
				// Returning true for either result page keeps the WebView from loading it and
				// hands the code to thirdLogin; other URLs go to the default handling.
				if (url.contains(QQ_LOGIN_SUCCESS)) {
					code = Uri.parse(url).getQueryParameter("code");
					state = Uri.parse(url).getQueryParameter("state");
					System.out.println("-----qq code-----"+code);
					System.out.println("-----qq state-----"+state);
					thirdLogin();
				} else if(url.contains(SINA_LOGIN_SUCCESS)){
					// Takes all text after the first "code=", e.g. a URL ending in "?code=ab12"
					// yields "ab12".
					code = url.substring(url.indexOf("code=")+5);
					System.out.println("sina code:"+code);
					thirdLogin();
				}else{
					return super.shouldOverrideUrlLoading(view, url);
				}
				return true;
			}
		});
		mView.loadUrl(path);
	}

	private void initView() {
		initBarTitle();
		mBarLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String title = "";
		if(action == 1){
			title = third_login_type == 2 ? "QQ登入":"微博登入";
		}else{
			title = third_login_type == 2 ? "绑定QQ":"绑定微博";
		}
		mBarCenterTV.setText(title);
	}
	
	public void thirdLogin(){
		ThirdLoginReq req = new ThirdLoginReq();
		req.type = String.valueOf(third_login_type);
		req.code = code;
		// state is sent only for type 2, and binding sends the stored lj_uid as platformid while
		// login sends an empty one.
		req.other = third_login_type == 2 ? state :"";
		req.action= String.valueOf(action);
		req.platformid = action == 1 ? "" : getUserData("lj_uid");
		req.mobile = AF.phoneInfo(mAct);
		ThirdLoginRequestTask task = new ThirdLoginRequestTask(this);
		task.execute(req);
		// 显示加载框
		showProgressDialog();
	}

	@Override
	public void onHttpRequestResult(Object object) {
		dismissProgressDialog();
		if(object instanceof ThirdLoginRsq){
			ThirdLoginRsq rsq = (ThirdLoginRsq)object;
			if (rsq.code == LJConstant.SUCCESS) {
				AF.toast(action == 1 ? "登入成功" : "绑定成功", mAct);
				updateUserInfo(rsq);

				LJState.getInstance().setState(3);
				// Integer.parseInt throws NumberFormatException if userType is not a whole number.
				LJState.getInstance().setUtype(Integer.parseInt(rsq.userType));
				if (action == 1) {
					LJCallbackListener.finishLoginProcess(rsq.code);
					this.setResult(100);
				}
				// Both branches finish the activity; an account whose isBind is not 1 first opens
				// LJBindPromptActivity.
				if (rsq.isBind != 1) {//未使用手机绑定第三方的跳转到绑定提示
					AF.normalJump(mAct, LJBindPromptActivity.class);
					this.mAct.finish();
				}else{
					this.mAct.finish();
				}
			} else{
				// Codes 2, 3, 4, 6 and 7 get their own messages for either action. After that a
				// login falls back to the generic failure toast, so code 9 during login shows
				// "login failed", and only binding reaches the checks for 8, 9 and 10.
				if (rsq.code == 2) {
					AF.toast("appid不存在", mAct);
				} else if (rsq.code == 3) {
					AF.toast("签名错误", mAct);
				} else if (rsq.code == 4) {
					AF.toast("消息版本不匹配", mAct);
				} else if (rsq.code == 6) {
					AF.toast("获取第三方信息失败", mAct);
				} else if (rsq.code == 7) {
					AF.toast("注册系统账号失败", mAct);
				} else if (action == 1) {
					AF.toast("登入失败", mAct);
				} else if (rsq.code == 8) {
					AF.toast("绑定的用户id不存在", mAct);
				} else if (rsq.code == 9) {
					AF.toast("第三方账号已绑定其他乐动账号", mAct);
				} else if (rsq.code == 10) {
					AF.toast("已经绑定,不需要重新绑定", mAct);
				} else {
					AF.toast("绑定失败", mAct);
				}

				// A failed login sets state 4 and still reports the code to the callback, so the
				// login process ends on failure as well.
				if (action == 1) {
					LJState.getInstance().setState(4);
					LJCallbackListener.finishLoginProcess(rsq.code);
				}
				this.mAct.finish();
			}
		}
	}
	
	private void updateUserInfo(ThirdLoginRsq rsq) {
		// Clears stored user data first so no field from a previous account remains beside the new
		// ones.
		clearUserDate();
		setUserData("lj_accountname", rsq.realaccountname);
		setUserData("lj_token", rsq.token);
		setUserData("lj_isbind", rsq.isBind);
		setUserData("lj_uid", rsq.accountid);
		setUserData("lj_nickname", AF.baseDecode(rsq.nickname));
		setUserData("lj_usertype", rsq.userType);
		updateUserData();
	
	}

}
