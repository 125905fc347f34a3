/*
 * Shows a static about screen with a fixed title, and the bar's left button closes the screen.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;

import com.zenranex.sdk.R;

public class LJAboutActivity extends LJBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_about);
		initView();
	}
	
	private void initView()
	{
		initBarTitle();
		mBarCenterTV.setText("关于我们");
		mBarLeftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAct.finish();
			}
		});
	}

}
