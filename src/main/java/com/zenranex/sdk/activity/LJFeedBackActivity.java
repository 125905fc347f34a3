/*
 * Feedback screen that only sets up its layout and title bar, whose back button closes it.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;

import com.zenranex.sdk.R;

public class LJFeedBackActivity extends LJBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_feedback);
		initView();
	}

	private void initView() {
		initBarTitle();
		mBarCenterTV.setText("意见反馈");
		mBarLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAct.finish();
			}
		});
	}

}
