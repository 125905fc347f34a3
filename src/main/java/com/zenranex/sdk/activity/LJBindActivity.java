/*
 * Binds a mobile number to the logged-in account using an SMS code. Tapping the code button
 * validates the number, requests a code with the stored token and starts a 30-second countdown on
 * the button. Tapping bind validates the number and a 6-digit code, then sends the bind request.
 * Both tasks report to onHttpRequestResult. A successful bind marks the account as bound in the
 * saved user collection and in "lj_isbind", then closes the screen.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenranex.sdk.common.LJButtonCountTimer;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.server.BindReq;
import com.zenranex.sdk.server.BindRequestTask;
import com.zenranex.sdk.server.BindRsp;
import com.zenranex.sdk.server.BindVerifyCodeReq;
import com.zenranex.sdk.server.BindVerifyCodeRequestTask;
import com.zenranex.sdk.server.BindVerifyCodeRsp;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ResourceUtils;

public class LJBindActivity extends LJBaseActivity implements
		HttpRequestResultListener {

	private EditText mEtNumber, mEtCode;
	private Button mBtnBind, mBtnCode;

	/**
	 * Set by GetVerifyCode when the number is rejected, so changeButtonState skips the countdown.
	 */
	private boolean flag = false;
	private String username;
	private LJUserCollection ljUserCollection = new LJUserCollection();

	private LJButtonCountTimer timer = null;
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// GetVerifyCode must run first because it sets flag, which changeButtonState then
			// reads.
			case 20000:
				GetVerifyCode();
				changeButtonState();
				break;
			case 20001:
				bindMobile();
				break;
			case 20002:
				mAct.finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResID(this, "zenranex_bind", "layout"));
		initData();
		initView();
	}

	/**
	 * username is the key updated in the user collection after a successful bind.
	 */
	private void initData() {
		ljUserCollection.initFromFile(mAct);
		username = getUserData("lj_accountname");
	}

	private void initView() {
		initBarTitle();

		mEtNumber = (EditText) findViewById(ResourceUtils.getResID(this, "lj_et_number", "id"));
		mEtCode = (EditText) findViewById(ResourceUtils.getResID(this, "lj_et_code", "id"));

		mBtnCode = (Button) findViewById(ResourceUtils.getResID(this, "lj_btn_getcode", "id"));
		mBtnBind = (Button) findViewById(ResourceUtils.getResID(this, "lj_binding_option", "id"));

		mBarCenterTV.setText(ResourceUtils.getResID(this, "lj_bind_title", "string"));

		// The views are given fixed ids so the shared listener can tell them apart by id.
		mBtnCode.setId(20000);
		mBtnBind.setId(20001);
		mBarLeftBtn.setId(20002);

		mBtnCode.setOnClickListener(clickListener);
		mBtnBind.setOnClickListener(clickListener);
		mBarLeftBtn.setOnClickListener(clickListener);
	}

	private void changeButtonState()
	{
		if (!flag) {
			// Runs 30000 ms with a tick every 1000 ms, so the button counts down 30 times.
			timer = new LJButtonCountTimer(30 * 1000, 1000, mBtnCode);
			timer.start();
		}
	}
	private void GetVerifyCode() {
		String mobile = mEtNumber.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			AF.toast("请输入手机号码", mAct);
			flag = true;
		} else if (!AF.isMobile(mobile)) {
			AF.toast("您输入的手机号码有误，请重新输入", mAct);
			flag = true;
		} else {
			flag = false;
		}

		if (!flag) {
			BindVerifyCodeReq req = new BindVerifyCodeReq();
			req.token = getUserData("lj_token");
			req.bind = mobile;
			BindVerifyCodeRequestTask task = new BindVerifyCodeRequestTask(this);
			task.execute(req);

		}

	}

	/**
	 * An email address passes this check as well as a mobile number, but the code must be exactly
	 * 6 characters; for example "12345" reaches the final toast.
	 */
	private void bindMobile() {

		String mobile = mEtNumber.getText().toString();
		String randomnum = mEtCode.getText().toString();

		if (TextUtils.isEmpty(mobile)) {
			AF.toast("请输入您绑定的手机号码", mAct);
		} else if (!AF.isMobile(mobile)
				&& !AF.isEmail(mobile)) {
			AF.toast("您输入的手机号码或者邮箱有误，请重新输入", mAct);
		} else if (!TextUtils.isEmpty(randomnum) && randomnum.length() == 6) {
			BindReq req = new BindReq();
			req.token = getUserData("lj_token");
			req.MobileNo = mobile;
			req.randomnum = randomnum;
			BindRequestTask task = new BindRequestTask(this);
			task.execute(req);
			showProgressDialog();
		} else {
			AF.toast("请输入有效的6位验证码", mAct);
		}
	}

	/**
	 * Any result that is not a BindRsp is cast to BindVerifyCodeRsp, since only these two tasks
	 * report here.
	 */
	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		if (result instanceof BindRsp) {
			BindRsp rsp = (BindRsp) result;
			if (rsp.code == LJConstant.SUCCESS) {
				// The collection is saved first, then "lj_isbind" is set to "1" and written to
				// preferences.
				ljUserCollection.updateUserBindById(username, true);
				ljUserCollection.saveToFile(mAct);
				// 需要更新UserDate xml的是否绑定设置为1
				setUserData("lj_isbind", "1");
				updateUserData();
				AF.toast("绑定成功", this);
				mAct.finish();

			} else if (rsp.code == 5) {
				AF.toast("token不存在", this);
			} else if (rsp.code == 6) {
				AF.toast("token过期", this);
			} else if (rsp.code == 8) {
				AF.toast("手机号码错误", this);
			} else if (rsp.code == 9) {
				AF.toast("验证码不存在", this);
			} else if (rsp.code == 10) {
				AF.toast("验证码过期", this);
			} else {
				AF.toast("绑定失败", this);
			}
		} else {
			BindVerifyCodeRsp rsp = (BindVerifyCodeRsp) result;
			if (rsp.code == LJConstant.SUCCESS) {
				AF.toast("获取验证码成功", mAct);
			} else {
				AF.toast("获取验证码失败", mAct);
			}
		}
	}

}
