/*
 * Shows a confirmation screen for buying one product whose details arrive as a serialized
 * ProductInfoRsq under the intent extra "LJBuyInfo", then submits the purchase to the server.
 * initData fills the labels from that object, the saved account name and the CoinInfo balance. The
 * pay button calls reqOrder, which builds a ConsumeOrderReq from the stored infoRsq plus the saved
 * token and runs ConsumeOrderRequestTask with this activity as its listener. onHttpRequestResult
 * then reports the outcome through LJCallbackListener.finishPayProcess and replaces this screen
 * with the success or fail screen, marked with PAY_MODE. Pressing back reports 0 through the same
 * callback.
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.OrderInfo;
import com.zenranex.sdk.server.ConsumeOrderReq;
import com.zenranex.sdk.server.ConsumeOrderRequestTask;
import com.zenranex.sdk.server.ConsumeOrderRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.ProductInfoRsq;
import com.zenranex.sdk.util.AF;

public class LJOrderConfirmActivity extends LJBaseActivity implements  HttpRequestResultListener{
	
	
	
	private TextView mProductName;
	private TextView mProductCount;
	private TextView mProductAmount;
	private TextView mCurrentAccount;
	private TextView mExtraAccount;
	private Button mConfirmPay;
	/**
	 * Filled once in initData and read again by reqOrder for the product id, order and extra data
	 * it sends.
	 */
	ProductInfoRsq infoRsq;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_confirm_order);
		initView();
		initData();
	}
	
	private void initView() {
		initBarTitle();
		mBarCenterTV.setText("确认订单");
		
		mProductName = (TextView) findViewById(R.id.lj_confirm_order_product_name);
		mProductCount = (TextView) findViewById(R.id.lj_confirm_order_product_count);
		mProductAmount = (TextView) findViewById(R.id.lj_confirm_order_product_amount);
		mCurrentAccount = (TextView) findViewById(R.id.lj_confirm_order_current_account);
		mExtraAccount = (TextView) findViewById(R.id.lj_confirm_order_extra_money);
		mConfirmPay = (Button) findViewById(R.id.lj_confirm_order_pay_btn);
		
		// The fixed ids 20000 and 20001 replace the layout ids so that the shared onClickListener
		// can switch on them.
		mBarLeftBtn.setId(20000);
		mBarLeftBtn.setOnClickListener(onClickListener);
		mConfirmPay.setId(20001);
		mConfirmPay.setOnClickListener(onClickListener);
	}
	
	private void initData() {
		
		// The key "LJBuyInfo" must match the one used by the activity that starts this screen, or
		// every product label stays empty.
		infoRsq = (ProductInfoRsq) getIntent().getSerializableExtra("LJBuyInfo");
		
		if (infoRsq != null) {
			// The name is decoded with AF.baseDecode before display; the +"" turns a null result
			// into the text "null" instead of failing.
			mProductName.setText(AF.baseDecode(infoRsq.productName)+"");
			// The count is always shown as 1, and the price is shown as sent, without multiplying.
			mProductCount.setText("1");
			mProductAmount.setText(infoRsq.productPrice+"");
			mExtraAccount.setText(CoinInfo.getInstance().getCoin() + " ");
		}
		// Set outside the null check, so the account name appears even when no product info
		// arrived.
		mCurrentAccount.setText(getUserData("lj_accountname"));
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:
				mAct.finish();
				break;
			case 20001:
				reqOrder();
				break;
			default:
				break;
			}
		}
	};
	
	private void reqOrder() {
		
		ConsumeOrderReq req = new ConsumeOrderReq();
		req.token = getUserData("lj_token");
		req.productId = infoRsq.productId;
		req.order = infoRsq.order;
		req.selfData = infoRsq.extraData;
		
		// Passing this makes onHttpRequestResult receive the task's result.
		ConsumeOrderRequestTask task = new ConsumeOrderRequestTask(this);
		task.execute(req);
		// The dialog opened here is closed at the start of onHttpRequestResult.
		showProgressDialog();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("--------LJOrderConfirmActivity onKeyDown------------");
			// Reports 0 to the callback before the default key handling runs.
			LJCallbackListener.finishPayProcess(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		// Results of any other type only close the dialog.
		if (result instanceof ConsumeOrderRsq) {
			ConsumeOrderRsq rsq = (ConsumeOrderRsq) result;
			
			if (rsq.code == LJConstant.SUCCESS) {			//请求成功
				
				// The order number and product id returned by the server are stored in the
				// OrderInfo singleton before the caller is notified.
				OrderInfo.getInstance().setOrderNo(rsq.order);
				OrderInfo.getInstance().setProductId(rsq.productid);
				LJCallbackListener.finishPayProcess(1);         //购买支付成功
				Intent mIntent = new Intent(mAct,LJPaySuccessActivity.class);
				mIntent.putExtra("payMode", LJConstant.PAY_MODE); //用于区分是充值中心进入的还是支付中心进入
				mAct.startActivity(mIntent);
				mAct.finish();
			}else {
				// On failure the server's own code is passed on to the callback, not a fixed
				// value.
				LJCallbackListener.finishPayProcess(rsq.code);
				Intent mIntent = new Intent(mAct,LJPayFailActivity.class);
				mIntent.putExtra("payMode", LJConstant.PAY_MODE); //用于区分是充值中心进入的还是支付中心进入
				mAct.startActivity(mIntent);
				mAct.finish();
			}
		}
	}
	
}
