/*
 * Menu screen whose rows open other screens. The logout row asks for confirmation and then sends a
 * LogoutRequestTask with the stored token; on success it clears user data, recycles the SDK
 * singleton, starts the app's launch activity and kills the current process. initView gives the
 * rows fixed ids that the single onClickListener switches on. The bind, update, advice and about
 * rows are hidden, and clicks on the update and bind ids do nothing.
 */
package com.zenranex.sdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenranex.sdk.Locojoyplatform;
import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.server.BaseRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.LogoutRequestTask;
import com.zenranex.sdk.util.AF;

/**
 * 
 * 更多功能
 * 
 */
public class LJMoreActivity extends LJBaseActivity implements
        HttpRequestResultListener {

    private RelativeLayout mInfoLayout;
    private RelativeLayout mPassLayout;
    private RelativeLayout mRechargeLayout;
    private RelativeLayout mConsumeLayout;
    private RelativeLayout mUpdateLayout;
    private RelativeLayout mAdvicetLayout;
    private RelativeLayout mAboutLayout;
    private RelativeLayout mLogoutLayout;
    private RelativeLayout mBindAccountLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.zenranex_more);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        initBarTitle();
        // The title bar shows the text "更多" instead of the image used on the login screen.
        mBarCenterTV.setText("更多");

        mInfoLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_more_info, this);
        mPassLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_more_pass, this);
        mRechargeLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_more_recharge, this);
        mConsumeLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_more_consume, this);
        mUpdateLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_update, this);
        mAdvicetLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_advice, this);
        mAboutLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_about, this);
        mLogoutLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_logout, this);
        mBindAccountLayout = (RelativeLayout) AF.$(
                R.id.lj_layout_more_bind_third_account, this);
        // The hidden rows still get the listener and ids below; of these, only ids 20005 and 20006
        // would open a screen if the rows were shown.
        mBindAccountLayout.setVisibility(View.GONE);
        mUpdateLayout.setVisibility(View.GONE);
        mAdvicetLayout.setVisibility(View.GONE);
        mAboutLayout.setVisibility(View.GONE);
        
        mInfoLayout.setOnClickListener(onClickListener);
        mPassLayout.setOnClickListener(onClickListener);
        mRechargeLayout.setOnClickListener(onClickListener);
        mConsumeLayout.setOnClickListener(onClickListener);
        mUpdateLayout.setOnClickListener(onClickListener);
        mAdvicetLayout.setOnClickListener(onClickListener);
        mAboutLayout.setOnClickListener(onClickListener);
        mBarLeftBtn.setOnClickListener(onClickListener);
        mLogoutLayout.setOnClickListener(onClickListener);
        mBindAccountLayout.setOnClickListener(onClickListener);

        // The ids are replaced so the listener can switch on these numbers; the bar's back button
        // gets 20007 and closes the screen.
        mInfoLayout.setId(20000);
        mPassLayout.setId(20001);
        mRechargeLayout.setId(20002);
        mConsumeLayout.setId(20003);
        mUpdateLayout.setId(20004);
        mAdvicetLayout.setId(20005);
        mAboutLayout.setId(20006);
        mBarLeftBtn.setId(20007);
        mLogoutLayout.setId(20008);
        mBindAccountLayout.setId(20009);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case 20000:
                AF.normalJump(mAct, LJUserInfoActivity.class);
                break;
            case 20001:
            	
                AF.normalJump(mAct, LJPassManageActivity.class);
                
                break;
            // Starts the pay flow in recharge mode, using the same payMode key and value that
            // LJMO9PayActivity checks in consume() to skip the order request.
            case 20002:
                Intent mIntent = new Intent(mAct, LJInitPayActivity.class);
                mIntent.putExtra("payMode", LJConstant.RECHARGE_MODE);
                mAct.startActivity(mIntent);
                break;
            case 20003:
                Intent mRecord = new Intent(mAct,
                        LJConsumeRechargeActivity.class);
                mAct.startActivity(mRecord);
                break;
            // Ids 20004 (update) and 20009 (bind) are accepted but do nothing.
            case 20004:
                break;
            case 20005:
            	AF.normalJump(mAct, LJFeedBackActivity.class);
            	
                break;
            case 20006:
                AF.normalJump(mAct, LJAboutActivity.class);
                break;
            case 20007:
                mAct.finish();
                break;
            case 20008:
                logout();
                break;
            case 20009:
                break;
            default:
                break;
            }
        }
    };
    /**
     * Nothing is sent unless the user confirms; the cancel button only closes the dialog.
     */
    private void logout() {
		new AlertDialog.Builder(mAct).setTitle("重要提示").setMessage("注销账户需要重启程序,是否现在重启?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					    
					@Override
					public void onClick(DialogInterface dialog,int which) {	
					        LogoutRequestTask task = new LogoutRequestTask(LJMoreActivity.this);
					        // The token comes from per-user data, and the reply goes to
					        // onHttpRequestResult, which dismisses the progress dialog shown here.
					        task.execute(getUserData("lj_token"));
					        showProgressDialog();
						}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                              
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
    }

    @Override
    public void onHttpRequestResult(Object result) {
        // The spinner is dismissed before parsing, so it also closes on failure. The result is
        // turned into text and parsed by BaseRsq, and only code SUCCESS leads to logout.
        this.dismissProgressDialog();
    	BaseRsq rsp = new BaseRsq();
		rsp.parse(result.toString());
		if(rsp.code == LJConstant.SUCCESS){
            AF.toast("注销成功", mAct);
            // User data is cleared and the singleton recycled before the restart, so the stored
            // token does not carry over into the relaunch.
            clearUserDate();
            Locojoyplatform.getInstance(). recycle();
            Intent mIntent =getPackageManager().getLaunchIntentForPackage(getPackageName());
            // CLEAR_TOP removes the activities above the launch activity if it is already in the
            // task.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            // 结束当前进程以重启应用
            System.out.println("==========一定要行啊=========");
            // The launch intent has already gone to the system through startActivity, so killing
            // this process here leaves the app to be started again in a new process.
            android.os.Process.killProcess(android.os.Process.myPid());
            
		}else{
            AF.toast("注销失败", mAct);
		}
    }
}
