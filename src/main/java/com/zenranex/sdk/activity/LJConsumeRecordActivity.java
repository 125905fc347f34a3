/*
 * Consume record screen. On create it requests records with the stored lj_token and shows a
 * progress dialog, then onHttpRequestResult fills the list or replaces it with a message.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.adapter.LJConsumeRecordAdapter;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.server.ConsumeRecordRequestTask;
import com.zenranex.sdk.server.ConsumeRecordRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.util.AF;

/**
 * 消费记录
 * 
 */
public class LJConsumeRecordActivity extends LJBaseActivity implements HttpRequestResultListener{
	private ListView mListView;
	private TextView mTextView;
	private LJConsumeRecordAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_consume_record);
		initView();
		loadData();
	}

	private void initView() {
		initBarTitle();
		mBarCenterTV.setText("消费记录");
		mListView = (ListView) AF.$(R.id.lj_consume_list, this);
		mTextView = (TextView) AF.$(R.id.lj_consume_text, this);
		mBarLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAct.finish();
			}
		});
	}

	private void loadData() {
		ConsumeRecordRequestTask task = new ConsumeRecordRequestTask(this);
		// The token is read from user data written at login, and the request runs asynchronously
		// with this activity as its listener.
		String token = getUserData("lj_token");
		task.execute(token);
		showProgressDialog();
	}

	@Override
	public void onHttpRequestResult(Object result) {
		// Dismissed for any result before the type check, so the dialog closes even when the
		// result is not a ConsumeRecordRsq.
		dismissProgressDialog();
		if (result instanceof ConsumeRecordRsq) {
			ConsumeRecordRsq rsq = (ConsumeRecordRsq) result;
			if(rsq.code == LJConstant.SUCCESS){
				// A null or empty list shows the no-records text in place of the list; the adapter
				// is built only when there is at least one record.
				if(rsq.datas != null && rsq.datas.size()>0){
					mAdapter = new LJConsumeRecordAdapter(mAct, rsq.datas);
					mListView.setAdapter(mAdapter);
				}else{
					mListView.setVisibility(View.GONE);
					mTextView.setVisibility(View.VISIBLE);
					mTextView.setText("暂无消费记录");
				}
			}else{
				// Any non-success code hides the list and shows the load-failure text.
				mListView.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText("数据加载失败");
			}
		}
	}
}
