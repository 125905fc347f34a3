/*
 * Payment screen that starts the MktPayment activity with a URL taken from the intent and, when it
 * returns, either completes the order or reports failure. Result code 10 counts as paid. In
 * recharge mode (payMode equal to LJConstant.RECHARGE_MODE) success is reported at once. Otherwise
 * consume() sends a ConsumeOrderReq built from the LJBuyInfo extra, and onHttpRequestResult
 * handles the reply. A failed reply retries consume() after 5 seconds, up to four attempts in all,
 * and then opens the fail screen, with countRsq as the attempt count both methods share.
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.OrderInfo;
import com.zenranex.sdk.server.ConsumeOrderReq;
import com.zenranex.sdk.server.ConsumeOrderRequestTask;
import com.zenranex.sdk.server.ConsumeOrderRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.ProductInfoRsq;
import com.zenranex.sdk.util.LJLog;
import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * MO9支付界面
 * 
 */
public class LJMO9PayActivity extends LJBaseActivity implements
		HttpRequestResultListener {
	/**
	 * The number of consume requests sent so far; onHttpRequestResult compares it with 4 to decide
	 * whether to retry.
	 */
	private int countRsq = 0;
	private int  MODE = 0;//0:道具支付   2：充值模式
	ProductInfoRsq infoRsq ;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_pay_loading);
		// getExtras() must be non-null here; a missing payMode yields 0, which means item payment.
		MODE = getIntent().getExtras().getInt("payMode");		
		this.mo9Pay();
	}
	
	private void mo9Pay() {
		String url = this.getIntent().getExtras().getString("_mo9_url");
		LJLog.log("ZENRANEX", "mo9 pay url:" + url, 3);
		// The URL is wrapped in MktPluginSetting and sent under the plugin's extra key; the reply
		// comes back to onActivityResult with LJConstant.REQ_CODE.
		MktPluginSetting pluginSetting = new MktPluginSetting(url);
		Intent intent = new Intent();
		intent.setClass(this, MktPayment.class);
		intent.putExtra("mokredit_android", pluginSetting);
		startActivityForResult(intent, LJConstant.REQ_CODE);
	}


	public void consume(){//计费请求

		if(MODE == LJConstant.RECHARGE_MODE){
			System.out.println("======充值模式======");
			// 回调成功
			LJCallbackListener.finishPayProcess(1);
			Intent mIntent = new Intent(mAct,LJPaySuccessActivity.class);
			mIntent.putExtra("payMode", MODE);
			startActivity(mIntent);
			mAct.finish();
		}else{
			countRsq++;
			
			// Read from the intent again on every attempt, so each retry sends the same product,
			// order and extra data.
			infoRsq =(ProductInfoRsq)this.getIntent().getSerializableExtra("LJBuyInfo");
			ConsumeOrderReq req = new ConsumeOrderReq();
			req.token = getUserData("lj_token");
			req.productId = infoRsq.productId;
			req.order = infoRsq.order;
			req.selfData = infoRsq.extraData;
			ConsumeOrderRequestTask task = new ConsumeOrderRequestTask(this);
			task.execute(req);
			
			this.showProgressDialog();
		}
        
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode="+requestCode+";resultCode="+resultCode);
		// Success requires REQ_CODE together with result code 10; a cancel or any other code
		// reports 11 and opens the fail screen.
		if(requestCode==LJConstant.REQ_CODE && resultCode == 10){
			Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
			consume();
		}else{
			LJCallbackListener.finishPayProcess(11);
			
			Intent mIntent = new Intent(mAct,LJPayFailActivity.class);;
			mIntent.putExtra("payMode", MODE);
			startActivity(mIntent);
			mAct.finish();
		}
 
	}
	@Override
	public void onHttpRequestResult(Object result) {
		if (result instanceof ConsumeOrderRsq) {
			ConsumeOrderRsq rsq =(ConsumeOrderRsq)result;
			System.out.println("rsq:"+rsq.toString());
			System.out.println("rsq.code:"+rsq.code);
			
			if ( rsq.code == LJConstant.SUCCESS) {
				// 关闭转菊花
				this.dismissProgressDialog();
				// The confirmed order number and product id go to the shared OrderInfo singleton
				// before the success callback.
				OrderInfo.getInstance().setOrderNo(rsq.order);
				OrderInfo.getInstance().setProductId(rsq.productid);
				System.out.println("pay sucess orderNo:"+OrderInfo.getInstance().getOrderNo());
				System.out.println("pay sucess productid:"+OrderInfo.getInstance().getProductId());
				// 回调成功
				LJCallbackListener.finishPayProcess(1);
				Intent mIntent = new Intent(mAct,LJPaySuccessActivity.class);
				mIntent.putExtra("payMode", MODE);
				mAct.startActivity(mIntent);
				mAct.finish();

			} else{
            	System.out.println("=====充值支付 进入失败=========");
        		// Example: the first failed reply has countRsq 1, so consume() runs again 5
        		// seconds later; the fourth failure has countRsq 4 and ends at the fail screen.
        		if( countRsq<4 ){
        			TimerTask task = new TimerTask() {
        		         @Override
        		         public void run() {
        		        	 consume();
        		         }
        		     };
        		   // The task runs consume() on the Timer's own thread, not the UI thread.
        		   new Timer().schedule(task, 5000L);
        		}else{
        			System.out.println("=====充值支付 进入彻底失败=========");
        			// 关闭转菊花
    				this.dismissProgressDialog();
    				// 回调失败
    				LJCallbackListener.finishPayProcess(11);
    				Intent mIntent = new Intent(mAct,LJPayFailActivity.class);
    				mIntent.putExtra("payMode", MODE);
    				mAct.startActivity(mIntent);
    				mAct.finish();
        		}
            }
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			System.out.println("--------LJMO9PayActivity onKeyDown------------");
			// The back key reports code 0 to the pay callback; super still performs the default
			// handling.
			LJCallbackListener.finishPayProcess(0);
			
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
