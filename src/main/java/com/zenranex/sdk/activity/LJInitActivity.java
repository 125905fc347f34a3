/*
 * Runs SDK initialisation once on creation by sending device phone info to the server. It records
 * success as state 1 or failure as state 2 in LJState. Three seconds later it reports the server
 * code through LJCallbackListener and closes itself.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.InitReq;
import com.zenranex.sdk.server.InitRequestTask;
import com.zenranex.sdk.server.InitRsp;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.LJLog;
import com.zenranex.sdk.util.ResourceUtils;

/**
 * 初始化SDK的Activity
 */
public class LJInitActivity extends LJBaseActivity implements HttpRequestResultListener{
	/**
	 * 临时记录SDK的初始化返回码
	 */
	private int tempCode=0;
	private Handler handler=new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResID(this, "zenranex_init", "layout"));
		doSDKInit();
	}
	
	private void doSDKInit(){
		InitReq req=new InitReq();
		
		req.phoneInfo=AF.phoneInfo(mAct);
		InitRequestTask task=new InitRequestTask(this);
		task.execute(req);
		showProgressDialog();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		InitRsp rsp=new InitRsp();
		rsp.parse(result.toString());
		//Debug调试信息
		LJLog.log("ZENRANEX", "--locojoyplatform initial result:--"+result.toString(), Log.DEBUG);

		// The code is kept in a field so the delayed runnable below can pass it to
		// finishInitProcess.
		tempCode=rsp.code;
		if (rsp.code==LJConstant.SUCCESS) {
			//初始化成功
			Toast.makeText(this, "初始化成功", Toast.LENGTH_SHORT).show();
			LJState.getInstance().setState(1);
		}else{
			//初始化失败
			LJState.getInstance().setState(2);
			Toast.makeText(this, "初始化失败", Toast.LENGTH_SHORT).show();
		}
		// updateUserData runs on both outcomes, before the delayed callback.
		updateUserData();
		
		// The callback and finish run 3000 ms after the reply, posted through the handler created
		// along with this activity.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				LJCallbackListener.finishInitProcess(tempCode);
			    mAct.finish();
			}
		}, 3000);
	}
	
}
