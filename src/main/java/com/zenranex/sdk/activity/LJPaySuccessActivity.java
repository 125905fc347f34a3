/*
 * Shows a payment success screen whose wording is chosen by the "payMode" extra: PAY_MODE means a
 * purchase, and any other value means a recharge. The middle button opens the consumption record
 * after a purchase, or the recharge record otherwise, and then closes this screen. The back button
 * and the exit button only finish the activity.
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;

public class LJPaySuccessActivity extends LJBaseActivity{
	private TextView mLabel;
	private Button mConsumeRecord;
	private Button mExitPayCenter;
	private int MODE = 0;		//MODE为1标识是购买成功,否则是充值成功
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenranex_pay_success);
        initView();
    }
	private void initView() {
		// Read before the buttons are labelled, because MODE chooses all their texts. A missing
		// "payMode" key reads as 0.
		MODE = getIntent().getExtras().getInt("payMode");
        initBarTitle();
        mLabel = (TextView)findViewById(R.id.lj_result_label);
        mConsumeRecord = (Button)findViewById(R.id.lj_result_look_consume);
        mExitPayCenter = (Button)findViewById(R.id.lj_result_exit_pay);
        
        // The ids 20000 to 20002 are what the shared listener switches on, so they must stay
        // distinct.
        mBarLeftBtn.setId(20000);
        mBarLeftBtn.setOnClickListener(listener);
        mConsumeRecord.setId(20001);
        mConsumeRecord.setOnClickListener(listener);
        mExitPayCenter.setId(20002);
        mExitPayCenter.setOnClickListener(listener);
        
        if (MODE == LJConstant.PAY_MODE) {
			mBarCenterTV.setText("购买成功");
			mLabel.setText("购买成功，请注意查收商品 !");
			mConsumeRecord.setText("查看消费记录");
			mExitPayCenter.setText("退出支付中心");
		}else {
			mBarCenterTV.setText("充值成功");
	        mLabel.setText("充值成功!");
	        mConsumeRecord.setText("查看充值记录");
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
            	// The same MODE test used for the labels decides which record list opens, so the
            	// button text always matches its target.
            	if (MODE == LJConstant.PAY_MODE) {
            		Intent mIntent = new Intent(mAct,LJConsumeRecordActivity.class);
    				startActivity(mIntent);
    				// This screen finishes after opening the record list, so going back from the
    				// list does not return to it.
    				mAct.finish();
				}else {
					Intent mIntent = new Intent(mAct,LJRechargeRecordActivity.class);
    				startActivity(mIntent);
    				mAct.finish();
				}
                break;
            case 20002:
                mAct.finish();
                break;
            }
        }
    };
}
