/*
 * Community terms screen: the title bar back button closes it, and the text view is filled from
 * the community.txt asset, read in full and decoded as UTF-8.
 */
package com.zenranex.sdk.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenranex.sdk.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class LJCommunityActivity extends LJBaseActivity {
	TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_community);
		initView();
	}

	private void initView() {
		mTextView = (TextView) findViewById(R.id.lj_community_des);
		initBarTitle();
		mBarCenterTV.setText("卓越服务社区条款");
		mBarLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAct.finish();
			}
		});

		// Stays empty if reading fails, and the view then shows no text.
		String res = "";
		try {
			AssetManager am = getResources().getAssets();
			InputStream in = am.open("community.txt");
			int length = in.available(); 
			System.out.println(length);
			// The buffer is sized from available(); readFully fills it exactly or throws
			// EOFException, which the IOException catch also handles.
			byte[] buffer = new byte[length];
			new DataInputStream(in).readFully(buffer);
			res=EncodingUtils.getString(buffer, "UTF-8"); 
			System.out.println(res);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("4444444444444444444444444");
		}
		mTextView.setText(res);

	}
}
