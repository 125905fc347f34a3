/*
 * Displays the static help layout under a bar titled "帮助", whose back button finishes the
 * activity.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;

import com.zenranex.sdk.R;

public class LJPayHelpActivity extends LJBaseActivity{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenranex_pay_help);
        initView();
    }
	
	private void initView() {
        initBarTitle();
        mBarCenterTV.setText("帮助");
        // Only one control is clickable here, so a direct listener is used instead of fixed ids.
        mBarLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAct.finish();
			}
		});
    }
}
