/*
 * Registers a new account. The username field is prefilled from AF.productUserName, register()
 * validates the input and sends a RegisterReq through RegisterRequestTask, and onHttpRequestResult
 * handles the reply. On success, the account is added to the user collection loaded in onCreate,
 * marked as the latest login and saved. The screen then closes, or opens the login screen,
 * depending on the "requestRs" extra. One click listener tells the views apart by the fixed ids
 * assigned in initView.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.common.LJUserInfo;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.RegisterReq;
import com.zenranex.sdk.server.RegisterRequestTask;
import com.zenranex.sdk.server.RegisterRsp;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.MD5;
import com.zenranex.sdk.util.ResourceUtils;

public class LJRegisterActivity extends LJBaseActivity implements
		HttpRequestResultListener {

	private EditText mEditTextUserName;
	private EditText mEditTextPassWord;
	private Button mButtonRegister;
	private ImageView mImageViewCheck;
	private RelativeLayout mLayoutCheck;
	private TextView mTextViewCommunity;
	/**
	 * Starts true, so the terms are accepted by default; the check image's visibility follows this
	 * flag.
	 */
	private boolean isCheck = true;
	private LJUserInfo mAutoUserInfo;
	/**
	 * Kept from register() so that onHttpRequestResult can store the same values once the reply
	 * arrives.
	 */
	private String username,password;
	private LJUserCollection mUserCollection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResID(this, "zenranex_register", "layout"));
		initView();
		mUserCollection = new LJUserCollection();
		// Loaded from file before any reply can arrive, so the new user is added to the existing
		// collection before saveToFile writes it back.
		mUserCollection.initFromFile(mAct);
	}

	private void initView() {
		initBarTitle();
		mBarCenterTV.setText(ResourceUtils.getResID(this, "lj_register_title", "string"));

		mBarLeftBtn.setOnClickListener(listener);
		// Setting the id after the listener is harmless, because onClick reads the id at click
		// time.
		mBarLeftBtn.setId(20002);

		mEditTextUserName = (EditText) AF.$(ResourceUtils.getResID(this, "lj_register_et_username", "id"), this);
		mEditTextUserName.setText(AF.productUserName());
		mEditTextPassWord = (EditText) AF.$(ResourceUtils.getResID(this, "lj_register_et_secret", "id"),	this);

		mButtonRegister = (Button) findViewById(R.id.lj_register_complete);
		mImageViewCheck = (ImageView) findViewById(R.id.lj_imageview_check);
		mLayoutCheck = (RelativeLayout) findViewById(R.id.lj_layout_check);
		mTextViewCommunity = (TextView) findViewById(R.id.lj_zenranex_community);

		mButtonRegister.setOnClickListener(listener);
		mButtonRegister.setId(20003);
		mLayoutCheck.setId(20000);
		mLayoutCheck.setOnClickListener(listener);
		mTextViewCommunity.setId(20001);
		mTextViewCommunity.setOnClickListener(listener);
	}
	
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:
			{
				if (isCheck) {
					mImageViewCheck.setVisibility(View.GONE);
					isCheck = false;
				} else {
					mImageViewCheck.setVisibility(View.VISIBLE);
					isCheck = true;
				}
			}
				break;
			case 20001: //跳转社区服务条款页面
				AF.normalJump(mAct, LJCommunityActivity.class);
				break;
			case 20002:
				mAct.finish();
				break;
			case 20003://注册
				register();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Checks run in order: terms accepted, then both fields non-empty, then password length 6 to
	 * 16 inclusive, then AF.isValidAccountName. The first failure shows a toast and sends nothing,
	 * so a 5-character password is rejected while a 16-character one passes.
	 */
	private void register() {
		if (!isCheck) {
			AF.toast("请您阅读并接受《示例社区服务条款》", mAct);
		} else {
				username = mEditTextUserName.getText().toString();
				password = mEditTextPassWord.getText().toString();
				if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
					AF.toast("用户名或者密码不能为空", this);
				} else if (password.length() < 6 || password.length() > 16) {
					AF.toast("密码只能是6-16位", this);
				} else if (!AF.isValidAccountName(username)) {
					AF.toast("用户名名必须是字母与数字的组合，且只能是4-50位", mAct);
				} else {
					RegisterReq req = new RegisterReq();
					req.Passwd = password;
					req.UserId = username;
					req.randomnum = "";
					RegisterRequestTask task = new RegisterRequestTask(this);
					task.execute(req);
					// The dialog is dismissed in onHttpRequestResult.
					showProgressDialog();
				}
			}
		}

	@Override
	public void onHttpRequestResult(Object obj) {
		dismissProgressDialog();
		// The reply is turned into a string and parsed by RegisterRsp.parse before its code is
		// checked.
		String result = obj.toString();
		RegisterRsp rsp = new RegisterRsp();
		rsp.parse(result);
		if (rsp.code == LJConstant.SUCCESS) {
			AF.toast("注册成功", this);
			mAutoUserInfo = new LJUserInfo();
			mAutoUserInfo.accountName = username;
			// Only the MD5 of the password is stored in the local user record.
			mAutoUserInfo.Passwd = MD5.getMD5(password);
			mAutoUserInfo.isBind = false;
			mAutoUserInfo.LatestLogin = true;
			mAutoUserInfo.accountId = "";
			mAutoUserInfo.userType = "";
			mAutoUserInfo.NickName = "";
			mUserCollection.addAllUser(mAutoUserInfo);
			mUserCollection.saveToFile(mAct);
			int type = getIntent().getExtras().getInt("requestRs");
			// A type of 1 returns result code 100 to the caller and opens the login screen; any
			// other value just closes this screen.
			if (type == 1) {
				setResult(100);
				AF.normalJump(mAct, LJLoginActivity.class);
				mAct.finish();
			} else {
				mAct.finish();
			}
		} else if(rsp.code == 5){
			AF.toast("用户名已注册", this);
		}else if(rsp.code == 6){
			AF.toast("密码错误", this);
		}else if(rsp.code == 3){
			AF.toast("签名错误", this);
		}else if(rsp.code == 2){
			AF.toast("Appid不存在", this);
		}else {
			AF.toast("注册失败", this);
		}
	}

}
