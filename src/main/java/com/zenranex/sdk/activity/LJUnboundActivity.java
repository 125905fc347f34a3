/*
 * Removes the phone binding from the current account in two steps. The code button checks the
 * number, requests a verification code and starts a 30-second countdown. The relabelled bind
 * button then sends the number and a six-character code through UnBindRequestTask. Both tasks
 * report to onHttpRequestResult, which tells the replies apart by type. On a successful unbind the
 * account is marked unbound in LJUserCollection, saved to file, and lj_isbind is set to "0" before
 * the screen closes.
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
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.UnBindReq;
import com.zenranex.sdk.server.UnBindRequestTask;
import com.zenranex.sdk.server.UnBindRsp;
import com.zenranex.sdk.server.UnBindVerifyCodeReq;
import com.zenranex.sdk.server.UnBindVerifyCodeRequestTask;
import com.zenranex.sdk.server.UnBindVerifyCodeRsp;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ResourceUtils;

/**
 * 解除绑定 <br>
 */
public class LJUnboundActivity extends LJBaseActivity implements HttpRequestResultListener {

	private String username;// 用户名
	private EditText mEtNumber, mEtCode;
	private Button mBtnCode, mBtnBind;
	/**
	 * Set by GetVerifyCode: true when the number failed validation, which stops changeButtonState
	 * from starting the countdown.
	 */
	private boolean flag=false;
    private LJUserCollection ljUserCollection = new LJUserCollection();
    private LJButtonCountTimer timer=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the bind layout, looked up by name through ResourceUtils; initView then changes
		// the button text and title for unbinding.
		setContentView(ResourceUtils.getResID(this,"zenranex_bind","layout"));
		initData();
		initView();
	}

	private void initData() {
		ljUserCollection.initFromFile(mAct);
		// This account name is the key later passed to updateUserBindById.
		username = getUserData("lj_accountname");
	}

	private void initView() {
		initBarTitle();
		mEtNumber =(EditText) findViewById(ResourceUtils.getResID(this,"lj_et_number","id"));
		mEtCode =(EditText) findViewById(ResourceUtils.getResID(this,"lj_et_code","id"));
		mBtnCode = (Button) findViewById(ResourceUtils.getResID(this,"lj_btn_getcode","id"));
		mBtnBind = (Button) findViewById(ResourceUtils.getResID(this,"lj_binding_option","id"));
		mBtnBind.setText("立即解除绑定");
		mBarCenterTV.setText("解除绑定");
		
		// clickListener switches on these ids, which replace the layout ids.
		mBtnCode.setId(20000);
		mBtnBind.setId(20001);
		mBarLeftBtn.setId(20002);
		
		mBtnCode.setOnClickListener(clickListener);		
		mBtnBind.setOnClickListener(clickListener);
		mBarLeftBtn.setOnClickListener(clickListener);
	}
	
	View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case 20000:
				// Order matters: GetVerifyCode sets flag before changeButtonState reads it, so the
				// countdown starts only for a number that passed validation, whether or not the
				// request later succeeds.
				GetVerifyCode();
				changeButtonState();
				break;
			case 20001: 
				unBindMobile();
				break;
			case 20002:
				mAct.finish();
				break;
			}
		}
	};
	 
	private void changeButtonState() {
        if (!flag) {
            timer =new LJButtonCountTimer(30 * 1000, 1000,mBtnCode);
            timer.start();
        }
   
    }
	
	private void GetVerifyCode(){
		String mobile = mEtNumber.getText().toString();
		if(TextUtils.isEmpty(mobile)){
			AF.toast("请输入您绑定的手机号码", mAct);
			flag=true;
		}else if(!AF.isMobile(mobile)){
			AF.toast("您输入的手机号码有误，请重新输入", mAct);
			flag=true;
		}else{
			flag=false;
			UnBindVerifyCodeReq req = new UnBindVerifyCodeReq();
			req.token = getUserData("lj_token");
			req.bind = mobile;
			UnBindVerifyCodeRequestTask task = new UnBindVerifyCodeRequestTask(this);
			task.execute(req);
		}
	}
	
	/** 解除绑定 */
	private void unBindMobile() {
		String mobile = mEtNumber.getText().toString();
		String randomnum = mEtCode.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			AF.toast("请输入您绑定的手机号码", mAct);
		} else if (!AF.isMobile(mobile)) {
			AF.toast("您输入的手机号码有误，请重新输入", mAct);
		} else if (TextUtils.isEmpty(randomnum) || randomnum.length() != 6) {
			AF.toast("请输入有效的6位验证码", mAct);
		} else {
			UnBindReq req = new UnBindReq();
			req.token = getUserData("lj_token");
			req.MobileNo = mobile;
			req.randomnum = randomnum;
			UnBindRequestTask task = new UnBindRequestTask(this);
			task.execute(req);
			// 显示加载框
			showProgressDialog();
		}
	}

	@Override
	public void onHttpRequestResult(Object object) {
		// GetVerifyCode does not open the progress dialog, but this dismiss also runs for its
		// replies.
		dismissProgressDialog();
		if (object instanceof UnBindRsp) {
			UnBindRsp rsp = (UnBindRsp) object;
			if (rsp.code == LJConstant.SUCCESS) {
				ljUserCollection.updateUserBindById(username,false);
				ljUserCollection.saveToFile(mAct);
				setUserData("lj_isbind", "0");
				updateUserData();
				AF.toast("解除绑定成功", mAct);
				mAct.finish();
			} else {
				if (rsp.code == 5) {
					AF.toast("token不存在", mAct);
				} else if (rsp.code == 6) {
					AF.toast("token过期", mAct);
				} else if (rsp.code == 8) {
					AF.toast("手机号错误", mAct);
				} else if (rsp.code == 9) {
					AF.toast("验证码不存在", mAct);
				} else if (rsp.code == 10) {
					AF.toast("验证码过期", mAct);
				} else {
					AF.toast("解除绑定失败", mAct);
				}
			}
		} else {
			// Any reply that is not an UnBindRsp is cast to the verification-code response.
			UnBindVerifyCodeRsp rsp = (UnBindVerifyCodeRsp) object;
			if (rsp.code == LJConstant.SUCCESS) {
				AF.toast("获取验证码成功", mAct);
			} else {
				if (rsp.code == 5) {
					AF.toast("token不存在", mAct);
				} else if (rsp.code == 6) {
					AF.toast("token过期", mAct);
				} else {
					AF.toast("获取验证码失败", mAct);
				}
			}
		}
	}
}
