/*
 * Lets a user reset a forgotten password in two server round trips. First it requests an SMS
 * verification code for an account and its bound phone number, then it submits that code with a
 * new password. Both requests run as async tasks that report to onHttpRequestResult, which tells
 * the two replies apart by their result type. After a successful reset, the MD5 of the new
 * password is written into the stored current-user data when the account matches, and into the
 * saved account collection, before the screen closes.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenranex.sdk.common.LJButtonCountTimer;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.server.BaseRsq;
import com.zenranex.sdk.server.FindPassReq;
import com.zenranex.sdk.server.FindRequestTask;
import com.zenranex.sdk.server.FindVerifyCVodeReq;
import com.zenranex.sdk.server.FindVerifyCodeRequestTask;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.LJLog;
import com.zenranex.sdk.util.MD5;
import com.zenranex.sdk.util.ResourceUtils;

/**
 * 找回密码
 */
public class LJFindPassWordActivity extends LJBaseActivity implements HttpRequestResultListener {
	private Button mBtnFetchCode,mBtnSendCode;
	private EditText mEtAccount,mEtPhoneNumbder,mEtPhoneCode,mNewPaswword;
	/**
	 * Set to true when getVerifyCode rejects its input, so changeButtonState starts the countdown
	 * only after a code request was actually sent.
	 */
	private boolean flag = false;
	private LJButtonCountTimer timer  = null;
	/**
	 * Saved account list, loaded from file in onCreate and rewritten after a successful reset.
	 */
	LJUserCollection ljUserCollection = new LJUserCollection();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResID(this, "zenranex_find_password", "layout"));
		
		initView();
		ljUserCollection.initFromFile(mAct);
	}

	public void initView(){
		String accountname = this.getIntent().getStringExtra("requestRs");
		initBarTitle();
		mBtnFetchCode = (Button) AF.$(ResourceUtils.getResID(this, "lj_btn_fetch_phonecode", "id"), this);
		mBtnSendCode = (Button) AF.$(ResourceUtils.getResID(this, "lj_btn_confirm", "id"), this);
		mEtAccount = (EditText) AF.$(ResourceUtils.getResID(this, "lj_et_account", "id"), this);
		mEtPhoneNumbder = (EditText) AF.$(ResourceUtils.getResID(this, "lj_enter_phoneCode", "id"), this);
		mEtPhoneCode = (EditText) AF.$(ResourceUtils.getResID(this, "lj_et_phone_code", "id"), this);
		mNewPaswword = (EditText) AF.$(ResourceUtils.getResID(this, "lj_et_new_password", "id"), this);
		mEtAccount.setText(accountname);
		mBarCenterTV.setText(ResourceUtils.getResID(this, "lj_find_password_title", "string"));
		
		// Fixed ids replace the layout ids so the shared onClickListener can switch on constants:
		// 20000 closes the screen, 20001 requests a code and 20002 submits the reset.
		mBarLeftBtn.setId(20000);
		mBtnFetchCode.setId(20001);
		mBtnSendCode.setId(20002);
		
		mBarLeftBtn.setOnClickListener(onClickListener);
		mBtnFetchCode.setOnClickListener(onClickListener);
		mBtnSendCode.setOnClickListener(onClickListener);
	}
	
	View.OnClickListener onClickListener  = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id  = v.getId();
			switch (id) {
			case 20000:
				mAct.finish();
				break;
				
			case 20001:
				// Validation must run first because it sets flag, which changeButtonState reads to
				// decide whether to start the countdown.
				getVerifyCode();
				changeButtonState();
				break;
			case 20002:
				findPassword();
				break;
			
			default:
				break;
			}
		}
	};
	
	//改变按钮的状态
	private void changeButtonState(){
		if(!flag){
			// 30000 ms in total with a 1000 ms tick, so the fetch-code button counts down over 30
			// ticks.
			timer= new LJButtonCountTimer(30000, 1000, mBtnFetchCode);
			timer.start();
		}
	}
	
	//获取验证码
	private void getVerifyCode(){
		String accountname = mEtAccount.getText().toString();
		String phoneNumber = mEtPhoneNumbder.getText().toString();
		if(TextUtils.isEmpty(accountname)){
			AF.toast("请输入您的账户名", mAct);
			flag = true;
		}else if(accountname.length() > 50 || accountname.length()	< 4){
			AF.toast("账户名只能为4~50个字母与数字组成的字符", mAct);
			flag = true;
		}else if(TextUtils.isEmpty(phoneNumber)){
			AF.toast("请输入您已绑定的手机号码", mAct);
			flag = true;
		}else if(!AF.isMobile(phoneNumber)){
			AF.toast("您输入的手机号码有误，请重新输入", mAct);
			flag = true;
		}else{
			flag = false;
			FindVerifyCVodeReq req = new FindVerifyCVodeReq();
			req.accountname = accountname;
			req.bind = phoneNumber;
			
			FindVerifyCodeRequestTask task = new FindVerifyCodeRequestTask(this);
			task.execute(req);
		}
	}
	
	//找回密码
	private void findPassword(){
		String accountName = mEtAccount.getText().toString();
		String phoneNumber = mEtPhoneNumbder.getText().toString();
		String code = mEtPhoneCode.getText().toString();
		String newpassword = mNewPaswword.getText().toString();
		
		// Unlike getVerifyCode, an empty account is caught here by the length rule, and the name
		// must also pass AF.isValidString. The code is checked only for a length of 6, and the
		// password must be 6 to 16 characters, so a 5-character password is rejected.
		if(accountName.length() > 50 || accountName.length() < 4){
			AF.toast("账户名只能为4~50个字母与数字组成的字符", mAct);
		}else if(!AF.isValidString(accountName)){
			AF.toast("账户名只能为4~50个字母与数字组成的字符", mAct);
		}else if(!AF.isMobile(phoneNumber)){
			AF.toast("您输入的手机号码有误，请重新输入", mAct);
		}else if(code.length() != 6){
			AF.toast("请输入有效的6位数字验证码", mAct);
		}else if(TextUtils.isEmpty(newpassword)){
			AF.toast("请输入新密码", mAct);
		}else if(newpassword.length()<6 || newpassword.length()>16){
			AF.toast("密码只能是6-16位的字符", mAct);
		}else{
			FindPassReq req = new FindPassReq();
			req.accountname = accountName;
			req.bind = phoneNumber;
			req.randomnum = code;
			req.newpassword = newpassword;
			FindRequestTask task = new FindRequestTask(this);
			task.execute(req);
			// The progress dialog is shown only for the reset request; the verify-code request
			// runs without one, while onHttpRequestResult dismisses it for both.
			showProgressDialog();
		}
	}
	
	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		// A result that is already a BaseRsq is taken as the verify-code reply, where code 5 means
		// the account is unknown and code 6 means it is unbound.
		if(result instanceof BaseRsq){
			BaseRsq rsq = (BaseRsq) result;
			if(rsq.code == LJConstant.SUCCESS){
				AF.toast("获取验证码成功", mAct);
			}else if(rsq.code == 5){
				AF.toast("账户名不存在", mAct);
			}else if(rsq.code == 6){
				AF.toast("账户名未绑定", mAct);
			}else{
				AF.toast("获取验证码失败", mAct);
			}
			
		}else{
			// Any other result is parsed from its text as the reset reply, where codes 5 to 8 mean
			// missing code, expired code, unknown account and unbound account.
			BaseRsq rsq = new BaseRsq();
			rsq.parse(result.toString());
			if(rsq.code == LJConstant.SUCCESS){
				// The stored current-user password is replaced only when the reset account is the
				// one held under lj_accountname.
				if(mEtAccount.getText().toString().equals(getUserData("lj_accountname"))){
					setUserData("lj_password", MD5.getMD5(mNewPaswword.getText().toString()));
					updateUserData();
				}
				
				ljUserCollection.updateUserById(mEtAccount.getText().toString(),
						MD5.getMD5(mNewPaswword.getText().toString()));
				ljUserCollection.saveToFile(mAct);
				
				
				// The password is masked so only the account name reaches the log.
				LJLog.log("ZENRANEX", mEtAccount.getText().toString() + ":******", Log.DEBUG);
				AF.toast("密码修改成功", mAct);
				mAct.finish();
			}else if(rsq.code == 5){
				AF.toast("验证码不存在", mAct);
			}else if(rsq.code == 6){
				AF.toast("验证码过期", mAct);
			}else if(rsq.code == 7){
				AF.toast("账号不存在", mAct);
			}else if(rsq.code == 8){
				AF.toast("账号未绑定", mAct);
			}else{
				AF.toast("密码修改失败", mAct);
			}
		}
	}
}
