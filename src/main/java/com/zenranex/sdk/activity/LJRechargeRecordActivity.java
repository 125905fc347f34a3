/*
 * Lists the user's recharge history. onCreate sets up the title bar and views, then loadData
 * starts a RechargeRecordRequestTask with the stored "lj_token" and shows a progress dialog. The
 * task reports back through onHttpRequestResult, which dismisses the dialog and then either fills
 * the list through LJRechargeRecordAdapter or swaps the list for a text message.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.adapter.LJRechargeRecordAdapter;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.RechargeRecordRequestTask;
import com.zenranex.sdk.server.RechargeRecordRsq;
import com.zenranex.sdk.util.AF;

public class LJRechargeRecordActivity extends LJBaseActivity implements
		HttpRequestResultListener {

	private ListView mListView;
	private TextView mTextView;
	private LJRechargeRecordAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_recharge_record);
		initView();
		loadData();
	}

	private void initView() {
		initBarTitle();
		mBarCenterTV.setText("充值记录");
		mListView = (ListView) AF.$(R.id.lj_recharge_list,
				this);
		mTextView = (TextView) AF.$(R.id.lj_recharge_text,
				this);
		mBarLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAct.finish();
			}
		});
	}

	private void loadData() {
		RechargeRecordRequestTask requestTask = new RechargeRecordRequestTask(
				this);
		String token = getUserData("lj_token");
		requestTask.execute(token);
		// The dialog opens after execute, and only onHttpRequestResult dismisses it.
		showProgressDialog();
	}

	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		// A result of any other type only closes the dialog and leaves the list as it is.
		if (result instanceof RechargeRecordRsq) {
			RechargeRecordRsq rsq = (RechargeRecordRsq) result;
			if (rsq.code == LJConstant.SUCCESS) {// data
				// A null or empty record list counts as "no records". A non-success code instead
				// shows the load-failure text in the same TextView.
				if (rsq.datas != null && rsq.datas.size() > 0) {
					mAdapter = new LJRechargeRecordAdapter(mAct, rsq.datas);
					mListView.setAdapter(mAdapter);
				} else {// no data
					mListView.setVisibility(View.GONE);
					mTextView.setVisibility(View.VISIBLE);
					mTextView.setText("暂无充值记录");
				}
			} else {
				mListView.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText("数据加载失败");
			}
		}
	}

}
