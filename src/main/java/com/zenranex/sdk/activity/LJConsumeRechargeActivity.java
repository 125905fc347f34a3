/*
 * Menu screen with two rows that open the recharge record and consume record screens, plus a back
 * button that closes it. All three views share one click listener that dispatches on the ids set
 * in initView.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenranex.sdk.R;
import com.zenranex.sdk.util.AF;

public class LJConsumeRechargeActivity extends LJBaseActivity {
	private RelativeLayout mRechargeLayout;
	private RelativeLayout mConsumeLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_consume_recharge_record);
		initView();
	}
	
	public void initView() {
		initBarTitle();
		mRechargeLayout = (RelativeLayout) findViewById(R.id.lj_layout_recharge_record);
		mConsumeLayout = (RelativeLayout) findViewById(R.id.lj_layout_consume_record);
		mBarCenterTV.setText("充值消费");
		// These ids must match the cases in the listener's switch below.
		mRechargeLayout.setId(20000);
		mConsumeLayout.setId(20001);
		mBarLeftBtn.setId(20002);
		mRechargeLayout.setOnClickListener(listener);
		mConsumeLayout.setOnClickListener(listener);
		mBarLeftBtn.setOnClickListener(listener);
	}
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000://mRechargeLayout
				AF.normalJump(mAct, LJRechargeRecordActivity.class);
				break;
			case 20001://mConsumeLayout
				AF.normalJump(mAct, LJConsumeRecordActivity.class);
				break;
			case 20002://back
				mAct.finish();
				break;

			default:
				break;
			}
		}
	};
}
