/*
 * Shows a payment failure screen whose texts depend on the "payMode" extra. A value equal to
 * LJConstant.PAY_MODE gives the purchase wording, and any other value gives the recharge wording.
 * The bar's back button and the exit button both just finish the activity.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;

public class LJPayFailActivity extends LJBaseActivity{
	private TextView mLabel;
	private Button mExitPayCenter;
	private int MODE = 0;		//MODE为1标识是购买失败,否则是充值失败
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenranex_pay_fail);
        initView();
    }
	
	private void initView() {
		// getExtras must not be null here, so the starter has to attach extras. A missing
		// "payMode" key reads as 0 and gets the recharge wording unless PAY_MODE is 0.
		MODE = getIntent().getExtras().getInt("payMode");
        initBarTitle();
        mLabel = (TextView)findViewById(R.id.lj_faile_label);
        mExitPayCenter = (Button)findViewById(R.id.lj_faile_exit_pay);
        
        // The fixed ids 20000 and 20001 let the shared listener tell the two buttons apart, even
        // though both actions are the same.
        mBarLeftBtn.setId(20000);
        mBarLeftBtn.setOnClickListener(listener);
        mExitPayCenter.setId(20001);
        mExitPayCenter.setOnClickListener(listener);
        
        if (MODE == LJConstant.PAY_MODE) {
        	mBarCenterTV.setText("购买失败");
        	mLabel.setText("购买失败");
        	mExitPayCenter.setText("退出支付中心");
		}else {
	        mBarCenterTV.setText("充值失败");
	        mLabel.setText("充值失败");
	        mExitPayCenter.setText("退出充值中心");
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
                mAct.finish();
                break;
            }
        }
    };
}
