/*
 * Gates payment on a balance lookup: onCreate requests the coin balance with the stored lj_token.
 * Only a successful reply stores coin and rate in the CoinInfo singleton and starts an order
 * through StartOrder. The payMode extra picks item payment, which passes the product id and extra
 * data, and any other value picks recharge. A failed or unparsable reply reports 11 to
 * LJCallbackListener and closes the screen, while the back key reports 0.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.server.CoinRequestTask;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.StartOrder;
import com.zenranex.sdk.util.JsonUtils;

import org.json.JSONObject;

/**
 * 支付前的中间界面：先查询余额，成功后再发起下单请求
 */
public class LJInitPayActivity extends LJBaseActivity implements HttpRequestResultListener{
	/**
	 * 该值决定接下来用何种方式进行支付
	 * 1表示按道具支付，2表示按金额支付
	 */
	private static int MODE=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_pay_init);
		loadCoin();
	}
	
	private void initData(){
		Bundle mBundle=getIntent().getExtras();
		// MODE is static, so the last payMode read is shared by every instance of this activity.
		MODE=mBundle.getInt("payMode");
		if (MODE==LJConstant.PAY_MODE) {
			StartOrder payOrder = new StartOrder(mAct,
					mBundle.getString("_productId"),
					mBundle.getString("_extraData"));
			payOrder.startGetPayOrder(LJConstant.PAY_MODE);
		}else{
			//选择默认的方式（按金额支付）
			new StartOrder(mAct).startGetPayOrder(LJConstant.RECHARGE_MODE);
		}
	}
	
	private void loadCoin() {
		CoinRequestTask task = new CoinRequestTask(this);
		task.execute(getUserData("lj_token"));
		showProgressDialog();
	}

	@Override
	public void onHttpRequestResult(Object result) {
		dismissProgressDialog();
		String data = (String) result;
		JSONObject obj = JsonUtils.str2JsonObj(data);
		if (obj != null) {
			int code = JsonUtils.geti(obj, "code");
			if (code == LJConstant.SUCCESS) {
				int coin = JsonUtils.geti(obj, "coin");
				int rate = JsonUtils.geti(obj, "rate");

				System.out.println("rate:" + rate);
				System.out.println("coin:" + coin);

				CoinInfo.getInstance().setCoin(coin);
				CoinInfo.getInstance().setRate(rate);

				// initData runs only here, after CoinInfo holds the fresh balance and rate.
				initData();
			} else {
				// Code 11 is reported for a non-success reply, the same as in the null-JSON branch
				// below.
				LJCallbackListener.finishPayProcess(11);
				Toast.makeText(mAct, "请求失败", Toast.LENGTH_LONG).show();
				mAct.finish();
			}

		} else {
			LJCallbackListener.finishPayProcess(11);
			Toast.makeText(mAct, "请求失败", Toast.LENGTH_LONG).show();
			mAct.finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			System.out.println("--------LJInitPayActivity onKeyDown------------");
			// Back reports 0 and then falls through to the default key handling rather than
			// consuming the key.
			LJCallbackListener.finishPayProcess(0);
		}
		return super.onKeyDown(keyCode, event);
	}
}
