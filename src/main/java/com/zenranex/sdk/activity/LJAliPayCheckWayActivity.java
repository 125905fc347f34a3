/*
 * Opens the Alipay payment for a URL passed in the intent while showing a loading layout, then
 * routes the result. On Alipay success, recharge mode reports success straight away; any other
 * mode first sends a consume-order request built from the serialized product info and waits for
 * onHttpRequestResult. Every outcome reports a code to LJCallbackListener.finishPayProcess, then
 * opens the success or fail screen with the same payMode and closes this one. Pressing back
 * reports code 0.
 */
package com.zenranex.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alipay.android.app.pay.PayTask;
import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.OrderInfo;
import com.zenranex.sdk.server.ConsumeOrderReq;
import com.zenranex.sdk.server.ConsumeOrderRequestTask;
import com.zenranex.sdk.server.ConsumeOrderRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.ProductInfoRsq;

public class LJAliPayCheckWayActivity extends LJBaseActivity implements
		HttpRequestResultListener {

	/**
	 * Copied from the "payMode" extra in onCreate and passed on to whichever result screen is
	 * opened.
	 */
	private int MODE = 0;

	private ProductInfoRsq infoRsq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_pay_loading);
		// The extras must hold "payMode", and alipay() also reads "_alipay_url" from them, so a
		// missing bundle fails here.
		MODE = getIntent().getExtras().getInt("payMode");
		alipay();
	}

	/**
	 * Runs only from the Alipay success callback.
	 */
	public void consume() {

		// Recharge needs no server confirmation and finishes with code 1 at once.
		if (MODE == LJConstant.RECHARGE_MODE) {
			LJCallbackListener.finishPayProcess(1);
			Intent mIntent = new Intent(mAct, LJPaySuccessActivity.class);
			mIntent.putExtra("payMode", MODE);
			startActivity(mIntent);
			mAct.finish();
		} else {

			// Needs a ProductInfoRsq under "LJBuyInfo"; its productId, order and extraData are
			// copied into the request along with the stored token.
			infoRsq = (ProductInfoRsq) this.getIntent().getSerializableExtra(
					"LJBuyInfo");
			ConsumeOrderReq req = new ConsumeOrderReq();
			req.token = getUserData("lj_token");
			req.productId = infoRsq.productId;
			req.order = infoRsq.order;
			req.selfData = infoRsq.extraData;

			ConsumeOrderRequestTask task = new ConsumeOrderRequestTask(this);
			task.execute(req);
			// The dialog is dismissed in onHttpRequestResult when the task reports back.
			showProgressDialog();

		}

	}

	// 调起支付宝，进行支付
	private void alipay() {

		// The listener is attached before pay() so both outcomes are handled; a failure skips the
		// server call and reports code 11.
		PayTask payTask = new PayTask(mAct,
				new com.alipay.android.app.pay.PayTask.OnPayListener() {

					@Override
					public void onPaySuccess(Context ctx, String resultStatus,
							String memo, String result) {

						consume();
					}

					@Override
					public void onPayFailed(Context ctx, String resultStatus,
							String memo, String result) {
						LJCallbackListener.finishPayProcess(11);
						Intent mIntent = new Intent(mAct,
								LJPayFailActivity.class);
						mIntent.putExtra("payMode", MODE);
						startActivity(mIntent);
						mAct.finish();
					}
				});

		String url = getIntent().getExtras().getString("_alipay_url");
		payTask.pay(url);
	}

	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		if (result instanceof ConsumeOrderRsq) {
			ConsumeOrderRsq rsq = (ConsumeOrderRsq) result;
			System.out.println("LJAipay onHttpRequestResult: " + rsq.toString());
			System.out.println("rsq.code:" + rsq.code);
			// Only a SUCCESS code saves the order number and product id into the shared OrderInfo
			// before reporting code 1.
			if (rsq.code == LJConstant.SUCCESS) {
				OrderInfo.getInstance().setOrderNo(rsq.order);
				OrderInfo.getInstance().setProductId(rsq.productid);
				System.out.println("pay sucess orderNo:"
						+ OrderInfo.getInstance().getOrderNo());
				System.out.println("pay sucess productid:"
						+ OrderInfo.getInstance().getProductId());

				LJCallbackListener.finishPayProcess(1);
				Intent mIntent = new Intent(mAct, LJPaySuccessActivity.class);
				mIntent.putExtra("payMode", MODE);
				mAct.startActivity(mIntent);
				mAct.finish();
			} else {
				LJCallbackListener.finishPayProcess(11);
				Intent mIntent = new Intent(mAct, LJPayFailActivity.class);
				mIntent.putExtra("payMode", MODE);
				mAct.startActivity(mIntent);
				mAct.finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key reports code 0; the event is still passed to super, so default
		// handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out
					.println("--------LJAliPayCheckWayActivity onKeyDown------------");
			// 在loading界面点击返回键，结束支付流程
			LJCallbackListener.finishPayProcess(0);
		}
		return super.onKeyDown(keyCode, event);

	}

}
