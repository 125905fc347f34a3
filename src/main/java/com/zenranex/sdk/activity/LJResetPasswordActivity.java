/*
 * Lets the signed-in user set a new password. Two fields are checked locally, then a
 * ResetPasswordRequestTask is sent for the most recent login account, and onHttpRequestResult
 * handles the reply. initView gives the buttons fixed ids so one shared click listener can tell
 * them apart. On success the MD5 hash of the new password is written to both the base-class user
 * data and the LJUserCollection file before the screen closes.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.server.BaseRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.ResetPasswordReq;
import com.zenranex.sdk.server.ResetPasswordRequestTask;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.LJLog;
import com.zenranex.sdk.util.MD5;

public class LJResetPasswordActivity extends LJBaseActivity implements HttpRequestResultListener{
	/**
	 * Loaded from file in onCreate; both resetComplete and the reply handler take its latest login
	 * user as the account whose password changes.
	 */
	LJUserCollection ljUserCollection = new LJUserCollection();
	private EditText mEditTextPassword1;
	private EditText mEditTextPassword2;
	private Button mButtonComplete;
	View.OnClickListener listener =new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Matches the id that initView assigns to the title bar's back button, not a layout
			// id.
			case 20000: 
				 mAct.finish();
				 
				 break;
				 
			case 20001:
				 resetComplete();
				 break;
			}
			
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_reset_password);
		initView();
		ljUserCollection.initFromFile(mAct);
		
	}

	private void initView() {
		
		initBarTitle();
		mBarCenterTV.setText("重置密码");
		mEditTextPassword1 = (EditText) findViewById(R.id.lj_et_reset_password_1);
		mEditTextPassword2 = (EditText) findViewById(R.id.lj_et_reset_password_2);
		mButtonComplete = (Button) findViewById(R.id.lj_resetpassword_complete);
		mBarLeftBtn.setId(20000);
		mButtonComplete.setId(20001);
		mBarLeftBtn.setOnClickListener(listener);
		mButtonComplete.setOnClickListener(listener);
	}
	private void resetComplete(){
		String pass1 =mEditTextPassword1.getText().toString();
		String pass2 =mEditTextPassword2.getText().toString();
		// Checks run in order and only the first failure is shown. Format and length are tested on
		// the second field only, which is enough once the two fields must match; e.g. "abc12" in
		// both fields passes the first three checks and fails the 6-16 length rule.
		if (TextUtils.isEmpty(pass1)||TextUtils.isEmpty(pass2)) {
			AF.toast("请输入密码", mAct);
		}else if (!AF.isValidString(pass2)) {
			AF.toast("密码只能是数字、字母或者数字字母组合", mAct);
		}
		else if (!pass1.equals(pass2)) {
			AF.toast("您输入的两次密码不一致", mAct);
		}else if(pass2.length()>16 || pass2.length()<6){
			AF.toast("密码只能是6-16位", LJResetPasswordActivity.this);
		}else {
			ResetPasswordReq req = new ResetPasswordReq();
			req.accountname = ljUserCollection.getLatestLoginUser().accountName;
			req.password = pass2;
			LJLog.log("ZENRANEX", "req.accountname:"+req.accountname, 3);
			ResetPasswordRequestTask task = new ResetPasswordRequestTask(this);
			task.execute(req);
			showProgressDialog();
		}
		
	}
	
	@Override
	public void onHttpRequestResult(Object object) {
		dismissProgressDialog();
		BaseRsq rsp = new BaseRsq();
		rsp.parse(object.toString());
		if(rsp.code==LJConstant.SUCCESS){	
			// Hashes the second field's current text, the same hash later written into the
			// collection, which saveToFile then persists.
			setUserData("lj_password",MD5.getMD5(mEditTextPassword2.getText().toString()));
			updateUserData();
			ljUserCollection.updateUserById(ljUserCollection.getLatestLoginUser().accountName, MD5.getMD5(mEditTextPassword2.getText().toString()));
			ljUserCollection.saveToFile(mAct);
			LJLog.log("ZENRANEX", String.valueOf(ljUserCollection.getLatestLoginUser().accountName), 3);
			AF.toast("密码修改成功", mAct);
			mAct.finish();
			
		}else{
			AF.toast("密码修改失败", mAct);
			
		}
		
	}
}
