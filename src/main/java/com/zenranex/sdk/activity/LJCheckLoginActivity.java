/*
 * Login chooser screen that lets the user go on without registering, sign in through Sina or QQ,
 * open the account login or register screens, or back out. Every button tap goes through one
 * shared listener. That listener either starts an async request task, with this activity as its
 * result listener, or launches a child activity for a result. onHttpRequestResult handles the
 * device-login and third-party URL replies, saving the account and reporting the outcome through
 * LJCallbackListener.finishLoginProcess. A child that returns result code 100 closes this screen
 * too.
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.common.LJUserInfo;
import com.zenranex.sdk.server.GetThirdLoginUrlRequestTask;
import com.zenranex.sdk.server.GetThirdLoginUrlRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.LoginReq;
import com.zenranex.sdk.server.LoginRequestTask;
import com.zenranex.sdk.server.NoRegisterReq;
import com.zenranex.sdk.server.NoRegisterRequestTask;
import com.zenranex.sdk.server.NoRegisterRsq;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.MD5;

public class LJCheckLoginActivity extends LJBaseActivity implements HttpRequestResultListener {

	private Button mNoRegister;
	private Button mSinaLogin;
	private Button mQQLOgin;
	private Button mLJLogin;
	private Button mRegister;
	/**
	 * Saved account list; updateUserInfo adds the device-login account to it and writes it to
	 * file.
	 */
	private LJUserCollection mUserCollection = new LJUserCollection();
	private LJUserInfo mAutoUserInfo;
	/**
	 * Login type of the last Sina or QQ tap. It is kept in a field because the URL request carries
	 * it only as a string, and the reply handler must forward it to LJThirdLoginActivity; it
	 * starts at 2, the QQ value.
	 */
	private int third_login_type = 2;

	/**
	 * A device-login reply whose isbind equals this counts as bound; any other value sends the
	 * user to the bind prompt.
	 */
	private static final int HASBIND = 1;
	private static final int THIRD_LOGIN_TYPE_SINA = 1;
	private static final int THIRD_LOGIN_TYPE_QQ = 2;
	private static final int ACTION = 1;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_check_login);
		initView();
	}

	private void initView() {
		initTitle();
		mNoRegister = (Button) findViewById(R.id.lj_btn_no_login);
		mSinaLogin = (Button) findViewById(R.id.lj_sina_login);
		mQQLOgin = (Button) findViewById(R.id.lj_qq_login);
		mLJLogin = (Button) findViewById(R.id.lj_zenranex_login);
		mRegister = (Button) findViewById(R.id.lj_btn_second_register);
		// Each button gets a fixed id that the shared listener's switch dispatches on, so changing
		// an id here needs the matching case changed.
		mNoRegister.setId(20001);
		mNoRegister.setOnClickListener(listener);
		mSinaLogin.setId(20002);
		mSinaLogin.setOnClickListener(listener);
		mQQLOgin.setId(20003);
		mQQLOgin.setOnClickListener(listener);
		mLJLogin.setId(20004);
		mLJLogin.setOnClickListener(listener);
		mRegister.setId(20005);
		mRegister.setOnClickListener(listener);
	}

	private void initTitle() {
		initBarTitle();
		mBarCenterTV.getLayoutParams().width = AF.dp2px(mAct, 124.0F);
		mBarCenterTV.getLayoutParams().height = AF.dp2px(mAct, 24.0F);
		mBarCenterTV.setBackgroundResource(R.drawable.lj_zenranex);
		mBarLeftBtn.setOnClickListener(listener);
		mBarLeftBtn.setId(20000);

	}

	// 免注册
	private void reqNoRegister() {
		// Sends the device id and phone info; the reply arrives as NoRegisterRsq in
		// onHttpRequestResult, which dismisses the dialog shown here.
		NoRegisterReq req = new NoRegisterReq();
		req.deviceid = AF.getDeviceId(mAct);
		req.DeviceInfo = AF.phoneInfo(mAct);
		NoRegisterRequestTask task = new NoRegisterRequestTask(this);
		task.execute(req);
		showProgressDialog();
	}

	// 登录
	private void reqLogin(String accountName) {
		LoginReq req = new LoginReq();
		req.UserId = accountName;
		// The password is the MD5 of the device id, the same value updateUserInfo saves as
		// lj_password.
		req.Passwd = MD5.getMD5(AF.getDeviceId(mAct));
		req.DeviceInfo = AF.phoneInfo(mAct);
		LoginRequestTask task = new LoginRequestTask(this);
		task.execute(req);
		showProgressDialog();
	}

	private void reqThirdLogin(int type) {
		GetThirdLoginUrlRequestTask task = new GetThirdLoginUrlRequestTask(this);
		// The type is sent as a decimal string, so 1 becomes "1"; the reply arrives as
		// GetThirdLoginUrlRsq.
		task.execute(String.valueOf(type));
		showProgressDialog();
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:// back
				// Code 10 is reported to the login callback before closing, the same code
				// onKeyDown sends for the hardware back key.
				LJCallbackListener.finishLoginProcess(10);
				mAct.finish();
				break;
			case 20001:// mNoRegister
				reqNoRegister();
				break;
			case 20002:// mSinaLogin
				third_login_type = THIRD_LOGIN_TYPE_SINA;
				reqThirdLogin(third_login_type);

				break;
			case 20003:// QQ
				third_login_type = THIRD_LOGIN_TYPE_QQ;
				reqThirdLogin(third_login_type);
				break;
			case 20004:// mLJLogin
				Intent ljIntent = new Intent(mAct, LJLoginActivity.class);
				startActivityForResult(ljIntent, LJConstant.REQ_CODE);
				break;
			case 20005:// mRegister
				Intent regIntent = new Intent(mAct, LJRegisterActivity.class);
				regIntent.putExtra("requestRs", ACTION);
				startActivityForResult(regIntent, LJConstant.REQ_CODE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onHttpRequestResult(Object result) {
		if (result instanceof NoRegisterRsq) {
			// The dialog is dismissed before any branching, so it closes on success and failure
			// alike.
			dismissProgressDialog();

			NoRegisterRsq rsq = (NoRegisterRsq) result;
			if (rsq.code == LJConstant.SUCCESS) {
				Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
				updateUserInfo(rsq);
				LJState.getInstance().setState(3);
				// userType arrives as a string and must hold a decimal integer, or parseInt
				// throws.
				LJState.getInstance().setUtype(Integer.parseInt(rsq.userType));
				// 回调接口调用返回消息
				LJCallbackListener.finishLoginProcess(rsq.code);
				// Unbound accounts open LJBindPromptActivity first; both paths then finish this
				// screen.
				if (rsq.isbind != HASBIND) {
					AF.normalJump(mAct, LJBindPromptActivity.class);
					mAct.finish();
				} else {
					mAct.finish();
				}
			} else {

				// Codes 2 to 6 get their own messages, and any other non-success code gets the
				// generic failure toast.
				if (rsq.code == 2) {
					AF.toast("appid不存在", mAct);
				} else if (rsq.code == 3) {
					AF.toast("签名错误", mAct);
				} else if (rsq.code == 4) {
					AF.toast("消息版本不匹配", mAct);
				} else if (rsq.code == 5) {
					AF.toast("账号错误", mAct);
				} else if (rsq.code == 6) {
					AF.toast("密码错误", mAct);
				} else {
					Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
				}
				LJState.getInstance().setState(4);

				// 回调接口调用返回消息
				LJCallbackListener.finishLoginProcess(rsq.code);
			}
		} else if (result instanceof GetThirdLoginUrlRsq) {
			dismissProgressDialog();
			GetThirdLoginUrlRsq thirdLoginUrlRsq = (GetThirdLoginUrlRsq) result;
			if (thirdLoginUrlRsq.code == LJConstant.SUCCESS) {
				// desc is passed through AF.baseDecode to give the URL, which goes to
				// LJThirdLoginActivity along with the remembered login type.
				String url = AF.baseDecode(thirdLoginUrlRsq.desc);
				Intent thirdIntent = new Intent(mAct, LJThirdLoginActivity.class);
				thirdIntent.putExtra("requestRs", url);
				thirdIntent.putExtra("loginType", third_login_type);
				thirdIntent.putExtra("RsAction", ACTION);
				startActivityForResult(thirdIntent, LJConstant.REQ_CODE);
			} else {
				// A failed URL request only shows a toast: no callback is reported and the screen
				// stays open.
				AF.toast("请求失败", mAct);
			}
		}
	}

	/**
	 * Records the device-login account two ways: as an LJUserInfo marked latest-login in the saved
	 * collection, and as the lj_* user data keys.
	 */
	private void updateUserInfo(NoRegisterRsq loginRsp) {
		mAutoUserInfo = new LJUserInfo();
		mAutoUserInfo.accountName = loginRsp.accountName;
		mAutoUserInfo.Passwd = MD5.getMD5(AF.getDeviceId(mAct));
		// True only when isbind is exactly 1.
		mAutoUserInfo.isBind = (loginRsp.isbind == 1 ? true : false);
		mAutoUserInfo.LatestLogin = true;
		mAutoUserInfo.accountId = loginRsp.accountid;
		mAutoUserInfo.userType = loginRsp.userType;
		mAutoUserInfo.NickName = AF.baseDecode(loginRsp.nickname);

		mUserCollection.addAllUser(mAutoUserInfo);
		mUserCollection.saveToFile(this);

		// Old keys are cleared before the new ones are set, so nothing from a previous account
		// remains; updateUserData runs only after all seven keys are set.
		clearUserDate();
		setUserData("lj_accountname", loginRsp.accountName);
		setUserData("lj_token", loginRsp.token);
		setUserData("lj_isbind", loginRsp.isbind);
		setUserData("lj_uid", loginRsp.accountid);
		setUserData("lj_password", MD5.getMD5(AF.getDeviceId(mAct)));
		setUserData("lj_nickname", AF.baseDecode(loginRsp.nickname));
		setUserData("lj_usertype", loginRsp.userType);
		updateUserData();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 回调返回
			LJCallbackListener.finishLoginProcess(10);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 from a child started with REQ_CODE closes this screen; any other
		// result leaves it open for another choice.
		if (requestCode == LJConstant.REQ_CODE && resultCode == 100) {
			System.out.println("====LJCheckActivity onActivityResult Success finish=========");
			mAct.finish();
		}
	}

}
