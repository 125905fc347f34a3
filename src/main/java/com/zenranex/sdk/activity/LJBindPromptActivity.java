/*
 * Asks whether to bind a phone now: bind opens LJBindActivity and closes this screen, while back
 * and later just close it.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenranex.sdk.R;
import com.zenranex.sdk.util.AF;

public class LJBindPromptActivity extends LJBaseActivity {

	private Button mButtonBind, mButtonAfterBind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_register_bind);
		initView();
	}

	private void initView() {
		initBarTitle();
		mButtonBind = (Button) findViewById(R.id.lj_binding);
		mButtonAfterBind = (Button) findViewById(R.id.lj_bind_after);
		mBarCenterTV.setText("绑定手机");
		// Ids 20000–20002 are reassigned so one listener can switch on them.
		mBarLeftBtn.setId(20000);
		mButtonBind.setId(20001);
		mButtonAfterBind.setId(20002);
		mBarLeftBtn.setOnClickListener(listener);
		mButtonBind.setOnClickListener(listener);
		mButtonAfterBind.setOnClickListener(listener);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:
				mAct.finish();
				break;
			case 20001:
				// This screen finishes after the jump, so back from the bind screen does not
				// return here.
				AF.normalJump(mAct, LJBindActivity.class);
				mAct.finish();
				break;
			case 20002:
				mAct.finish();
				break;
			default:
				break;
			}
		}
	};
}
