/*
 * Offers to bind a phone now or later, with all texts taken from string resources looked up by
 * name; bind opens LJBindActivity and finishes, and back or later just finish.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ResourceUtils;

public class LJCheckBindActivity extends LJBaseActivity {

	private Button mBtnBind, mBtnAfterBind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResID(this, "zenranex_register_bind", "layout"));
		initView();
	}

	private void initView() {
		initBarTitle();
		mBarCenterTV.setText(ResourceUtils.getResID(this, "lj_register_title", "string"));

		mBtnBind = (Button) AF.$(
				ResourceUtils.getResID(this, "lj_binding", "id"), this);
		mBtnBind.setText(ResourceUtils.getResID(this, "lj_binding", "string"));

		mBtnAfterBind = (Button) AF.$(
				ResourceUtils.getResID(this, "lj_bind_after", "id"), this);
		mBtnAfterBind.setText(ResourceUtils.getResID(this, "lj_bind_after", "string"));

		mBarLeftBtn.setOnClickListener(clickListener);
		mBarLeftBtn.setText(ResourceUtils.getResID(this, "lj_back", "string"));

		// Setting the id after the listener works because the listener reads the id at click time.
		mBarLeftBtn.setId(20000);
		// Replaces the title set above, so the bind title is the one shown.
		mBarCenterTV.setText(ResourceUtils.getResID(this, "lj_bind_title", "string"));

		mBtnBind.setOnClickListener(clickListener);
		mBtnBind.setId(20001);

		mBtnAfterBind.setOnClickListener(clickListener);
		mBtnAfterBind.setId(20002);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:
				mAct.finish();
				break;
			case 20001:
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
