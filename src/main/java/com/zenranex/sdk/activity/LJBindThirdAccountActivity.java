/*
 * Shows the user's uid and starts binding a QQ or Sina account. A button tap stores the type, asks
 * the server for a login URL and shows a progress dialog. On success the decoded URL, type and
 * ACTION go to LJThirdLoginActivity. A result code of 100 from that screen closes this one.
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.server.GetThirdLoginUrlRequestTask;
import com.zenranex.sdk.server.GetThirdLoginUrlRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.util.AF;

public class LJBindThirdAccountActivity extends LJBaseActivity implements
		HttpRequestResultListener {
	/**
	 * Sent as "RsAction" to the login screen.
	 */
	private final static int ACTION = 2;
	private TextView idLabel;
	private Button bindQQ, bindSina;
	/**
	 * Recorded before the request because the reply does not say which type it was for; QQ uses 2
	 * and Sina uses 1.
	 */
	private int third_login_type = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_bind_account);
		initView();
	}

	private void initView() {
		initBarTitle();
		mBarLeftBtn.setId(20000);
		mBarLeftBtn.setOnClickListener(listener);
		mBarCenterTV.setText("绑定账号");
		idLabel = (TextView) findViewById(R.id.lj_bind_account_label);
		bindQQ = (Button) findViewById(R.id.lj_bind_qq);
		bindSina = (Button) findViewById(R.id.lj_bind_sina);

		// Shows an empty label when no uid is stored.
		String msg = getUserData("lj_uid");
		idLabel.setText(msg + "");

		bindQQ.setId(20001);
		bindQQ.setOnClickListener(listener);
		bindSina.setId(20002);
		bindSina.setOnClickListener(listener);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:
				mAct.finish();
				break;
			case 20001:
				third_login_type = 2;
				reqThirdLogin(2);
				break;
			case 20002:
				third_login_type = 1;
				reqThirdLogin(1);
				break;
			default:
				break;
			}
		}
	};

	private void reqThirdLogin(int mType) {
		GetThirdLoginUrlRequestTask task = new GetThirdLoginUrlRequestTask(this);
		task.execute(String.valueOf(mType));
		showProgressDialog();
	}

	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		if (result instanceof GetThirdLoginUrlRsq) {
			GetThirdLoginUrlRsq thirdLoginUrlRsq = (GetThirdLoginUrlRsq) result;
			if (thirdLoginUrlRsq.code == LJConstant.SUCCESS) {
				// The response's desc field goes through AF.baseDecode to give the URL passed on.
				String url = AF.baseDecode(thirdLoginUrlRsq.desc);
				Intent thirdIntent = new Intent(mAct,
						LJThirdLoginActivity.class);
				thirdIntent.putExtra("requestRs", url);
				thirdIntent.putExtra("loginType", third_login_type);
				thirdIntent.putExtra("RsAction", ACTION);
				startActivityForResult(thirdIntent, LJConstant.REQ_CODE);
			} else {
				AF.toast("请求失败", mAct);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LJConstant.REQ_CODE) {
			// Only result code 100 for this request closes the screen; any other result leaves it
			// open.
			if (resultCode == 100) {
				mAct.finish();
			}
		}
	}
}
