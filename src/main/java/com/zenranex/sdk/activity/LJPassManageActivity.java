/*
 * Shows the account management screen for the most recent login loaded from file by
 * LJUserCollection, with rows for changing the password, binding a mobile number and binding QQ or
 * Sina Weibo. The collection is loaded in onCreate and loaded again in each onStart, so the bind
 * label picks up changes made on screens opened from here. All clicks go through one listener that
 * switches on fixed view ids. The QQ and Sina rows are refused with a toast when the LJState user
 * type is 4 or 5. Otherwise they request a third-party login URL through
 * GetThirdLoginUrlRequestTask. When the reply arrives, the decoded URL, the chosen login type and
 * ACTION are passed to LJThirdLoginActivity, which is started for a result.
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.server.GetThirdLoginUrlRequestTask;
import com.zenranex.sdk.server.GetThirdLoginUrlRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ResourceUtils;

public class LJPassManageActivity extends LJBaseActivity implements HttpRequestResultListener{
	/**
	 * Sent to LJThirdLoginActivity as the "RsAction" extra, and also used as the starting value of
	 * third_login_type.
	 */
	private static final int ACTION = 2;
	
    private RelativeLayout mUpdatePasswordLayout;
    private RelativeLayout mBindMobileLayout;

    private TextView mAccountLabel;
    private TextView mTVIsbind;
    private RelativeLayout mQQBindLayout;
	private TextView mSinaBindLabel;
	private TextView mQQBindLabel;
	private RelativeLayout mSinaBindLayout;
	private TextView mSinaBindImg;
	private TextView mQQBindImg;
	LJUserCollection ljUserCollection = new LJUserCollection();
	/**
	 * Remembers which row started the last URL request so that onHttpRequestResult can forward it:
	 * 2 for the QQ row, 1 for the Sina row.
	 */
	private int third_login_type = ACTION;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenranex_pass_management);
        // This has to run before initView, because initView reads getLatestLoginUser for the
        // account label.
        ljUserCollection.initFromFile(mAct);
        initView();
    }

    private void initView() {
    	
        initBarTitle();
        mBarCenterTV.setText("通行证管理");

        mUpdatePasswordLayout = (RelativeLayout) AF.$(R.id.lj_layout_update_pass, this);
        mBindMobileLayout = (RelativeLayout) AF.$(R.id.lj_layout_bind_mobile, this);
        mAccountLabel = (TextView) AF.$(R.id.lj_tv_pass_manage_label, this);
        // Looked up by resource name through ResourceUtils rather than through R.id.
        mTVIsbind = (TextView) this.findViewById(ResourceUtils.getResID(this, "lj_tv_isbind", "id"));
        
        mQQBindLayout = (RelativeLayout)findViewById(R.id.lj_layout_qq_bind);
        mQQBindImg = (TextView)findViewById(R.id.lj_qq_bind_img);
        mQQBindLabel = (TextView)findViewById(R.id.lj_qq_bind_label);
        mSinaBindLayout = (RelativeLayout)findViewById(R.id.lj_layout_sina_bind);
        mSinaBindImg = (TextView)findViewById(R.id.lj_sina_bind_img);
        mSinaBindLabel = (TextView)findViewById(R.id.lj_sina_bind_label);
        mAccountLabel.setText("通行证:" + ljUserCollection.getLatestLoginUser().accountName);
        
        mBarLeftBtn.setId(20000);
        mUpdatePasswordLayout.setId(20001);
        mBarLeftBtn.setOnClickListener(listener);
        mUpdatePasswordLayout.setOnClickListener(listener);
        mBindMobileLayout.setId(20002);
        mBindMobileLayout.setOnClickListener(listener);
        
        mQQBindLayout.setId(20003);
        mQQBindLayout.setOnClickListener(listener);
        
        mSinaBindLayout.setId(20004);
        mSinaBindLayout.setOnClickListener(listener);
         
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from file so that returning from the bind or unbind screen shows the new isBind
        // state.
        ljUserCollection.initFromFile(mAct);
        
        // An unbound user sees "未绑定". A bound user sees "解除绑定", the label for unbinding.
        if(!ljUserCollection.getLatestLoginUser().isBind){
            mTVIsbind.setText("未绑定");
        }else{
            mTVIsbind.setText("解除绑定");
        }
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()){
            case 20000:
                mAct.finish();
                break;
            case 20001:
                AF.normalJump(mAct, LJUpdatePasswordActivity.class);
                break;
            case 20002:
            	// The same isBind flag, as loaded at the last onStart, chooses between the bind
            	// and unbind screens.
            	if(!ljUserCollection.getLatestLoginUser().isBind){
                   AF.normalJump(mAct, LJBindActivity.class);
                }else{
                   AF.normalJump(mAct, LJUnboundActivity.class);
                }
            	break;
            case 20003:
            	// For user types 5 and 4 the return skips the request entirely; every other type
            	// goes on to fetch the login URL.
            	if(LJState.getInstance().getUtype() == 5 || LJState.getInstance().getUtype() == 4){
            		AF.toast("您是第三方登入用户，不可在绑定QQ或者新浪微博！", mAct);
					return;
            	}else {
            		// The type is stored before the request so that the reply handler can send it
            		// along with the URL.
            		third_login_type = 2;
					reqThirdLogin(2);
				}
            	break;
            case 20004:
            	if(LJState.getInstance().getUtype() == 5 || LJState.getInstance().getUtype() == 4){
            		AF.toast("您是第三方登入用户，不可在绑定QQ或者新浪微博！", mAct);
            		return;
            	}else {
            		third_login_type = 1;
            		reqThirdLogin(1);
            	}
            	break;
            }

        }
    };
    
    private void reqThirdLogin(int type) {
		GetThirdLoginUrlRequestTask task = new GetThirdLoginUrlRequestTask(this);
		// The type is sent as text, so the QQ row sends "2".
		task.execute(type + "");
		showProgressDialog();
	}

	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		if (result instanceof GetThirdLoginUrlRsq) {
			GetThirdLoginUrlRsq thirdLoginUrlRsq = (GetThirdLoginUrlRsq) result;
			if (thirdLoginUrlRsq.code == LJConstant.SUCCESS) {
				// The login URL comes back in desc in encoded form and is decoded before use.
				String url = AF.baseDecode(thirdLoginUrlRsq.desc);
				Intent thirdIntent = new Intent(mAct, LJThirdLoginActivity.class);
				thirdIntent.putExtra("requestRs", url);
				thirdIntent.putExtra("loginType", third_login_type);
				thirdIntent.putExtra("RsAction", ACTION);
				startActivityForResult(thirdIntent, LJConstant.REQ_CODE);
			}else {		//非1则给提示
				// Any code other than SUCCESS shows the same generic toast and opens nothing.
				AF.toast("请求失败", mAct);
			}
		}
	}
}
