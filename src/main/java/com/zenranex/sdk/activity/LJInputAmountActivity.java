/*
 * Shows a screen where the user picks or types a whole yuan amount, asks the server for a recharge
 * order, and hands the result to the Alipay or MO9 screen. initData reads the intent extras and
 * picks a mode. Pay mode has a fixed amount due and shows shortfall or surplus prompts; recharge
 * mode starts at 10. The grid and the text box stay in step through the adapter and the
 * TextWatcher. The next button sends a RechargeRequestTask, and onHttpRequestResult gets the
 * RechargeRsq back, saves its order number and starts the next activity. The static MODE is
 * written in initData and read by the watcher and the request code.
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.adapter.LJInputAmountAdapter;
import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.OrderInfo;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.ProductInfoRsq;
import com.zenranex.sdk.server.RechargeReq;
import com.zenranex.sdk.server.RechargeRequestTask;
import com.zenranex.sdk.server.RechargeRsq;
import com.zenranex.sdk.util.AF;

import java.util.ArrayList;
import java.util.HashMap;

public class LJInputAmountActivity extends LJBaseActivity implements
		HttpRequestResultListener {
	// ============1：支付 其他：充值===============
	public static int MODE = 0;
	/**
	 * Upper limit for typed input; the watcher rewrites any larger whole number to this value.
	 */
	private static final int MAX_AMOUNT = 5000;
	LJConstant.PAYWAY payWay;
	private GridView mGView;
	private TextView mInputAmountLabel, mPayAmount, mRate, mPromptAmount;
	private EditText mInputAmount;
	private Button mButtonNext;// 充值，下一步
	/**
	 * Amount due in pay mode, read from the "needAmount" extra and compared with the typed whole
	 * number.
	 */
	public double needAount;
	private ProductInfoRsq infoRsq;
	LJInputAmountAdapter mAdapter;
	ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	/**
	 * Order number for recharge mode, from the "orderRs" extra; reqCharge uses it whenever MODE is
	 * not pay mode.
	 */
	private String order = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.zenranex_payment_input_amount);
		initView();
		initData();
	}

	private void initView() {
		initBarTitle();
		mPayAmount = (TextView) findViewById(R.id.lj_check_amount_mony);
		mRate = (TextView) findViewById(R.id.lj_check_amount_rate);
		mInputAmount = (EditText) findViewById(R.id.lj_check_amount_input);
		mInputAmountLabel = (TextView) findViewById(R.id.lj_check_amount_input_label);
		mPromptAmount = (TextView) findViewById(R.id.lj_check_amount_label);
		mButtonNext = (Button) findViewById(R.id.lj_check_amount_option);
		mGView = (GridView) findViewById(R.id.lj_grid_check_amount);

		// Fixed ids let the one clickListener dispatch with a switch; 20001 has no case there, so
		// the right bar button does nothing.
		mBarLeftBtn.setId(20000);
		mBarRightBtn.setId(20001);
		mButtonNext.setId(20002);
		mBarLeftBtn.setOnClickListener(clickListener);
		mBarRightBtn.setOnClickListener(clickListener);
		mButtonNext.setOnClickListener(clickListener);
		// Coins per yuan is 100.0 divided by the rate; for example a rate of 10 shows 10.0.
		mRate.setText("(1元=" + (100.0 / CoinInfo.getInstance().getRate())
				+ "个卓越币)");
		mInputAmount.addTextChangedListener(watcher);
	}

	private void initData() {
		payWay = (LJConstant.PAYWAY) getIntent().getSerializableExtra("payWayRs");
		// getExtras() is used without a null check, and the static MODE is overwritten on each
		// creation.
		MODE = getIntent().getExtras().getInt("payMode");
		// This local String hides the payWay field and only holds the display name for the title
		// bar.
		String payWay = getIntent().getExtras().getString("payWay");
		if (MODE == LJConstant.PAY_MODE) {
			// 支付
			infoRsq = (ProductInfoRsq) getIntent().getSerializableExtra(
					"LJBuyInfo");
			mBarCenterTV.setText(payWay + "-支付");
			needAount = getIntent().getExtras().getDouble("needAmount");
			mPayAmount.setText(needAount + "元");
		} else {
			// 充值
			order = getIntent().getExtras().getString("orderRs");
			mBarCenterTV.setText(payWay + "-充值");
			findViewById(R.id.lj_check_amount_layout).setVisibility(View.GONE);
			findViewById(R.id.lj_check_amount_line).setVisibility(View.GONE);
			findViewById(R.id.lj_check_amount_label).setVisibility(View.GONE);
			// 充值金额默认是最低的10元
			mInputAmount.setText("10");
		}
		// Preset amounts for the grid; index 0 is 10, which matches the recharge default.
		String[] strArray = { "10", "30", "50", "100", "200", "500", "1000",
				"2000" };
		for (String str : strArray) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("item_label", str);
			map.put("item_isSelect", false);
			data.add(map);
		}
		// setText("10") above already ran the watcher while data was still empty, so its loop did
		// nothing; the first item has to be marked selected here instead.
		if (MODE == LJConstant.RECHARGE_MODE) {
			data.get(0).put("item_isSelect", true);
		}
		mAdapter = new LJInputAmountAdapter(mAct, data);
		mGView.setAdapter(mAdapter);
		mGView.setOnItemClickListener(itemClickListener);
	}

	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text shows zero coins and returns early so parseInt never sees an empty
			// string.
			if (TextUtils.isEmpty(s.toString())) {
				mInputAmountLabel.setText("(0个卓越币)");
				return;
			}
			int tempAmount = 0;
			// Values over the cap are replaced; the setText call runs the watcher again with
			// "5000", and then this outer call carries on with 5000.
			if (Integer.parseInt(s.toString()) > MAX_AMOUNT) {
				tempAmount = MAX_AMOUNT;
				mInputAmount.setText(tempAmount + "");
			} else {
				tempAmount = Integer.parseInt(s.toString());
			}

			// Each item before a match passes 100, which is not a grid position, and a match
			// passes its own index. For example, 30 gives updateData(100) and then updateData(1).
			// If nothing matches, the last call passes 100.
			for (int i = 0; i < data.size(); i++) {
				if (Integer.parseInt(data.get(i).get("item_label").toString()) == tempAmount) {
					mAdapter.updateData(i);
					mAdapter.notifyDataSetChanged();
					break;
				}else{
					mAdapter.updateData(100);
					mAdapter.notifyDataSetChanged();
				}
			}
			// 判断输入框的值和支付金额的值判断
			if (LJInputAmountActivity.MODE == LJConstant.PAY_MODE) {
				// Compares the whole-number input with the double amount due. For example, with
				// 12.5 due, typing 20 and a rate of 10 gives 7.5 yuan extra and 75.0 coins.
				if (tempAmount < needAount) {
					// 输入框的值小于支付金额
					mPromptAmount.setVisibility(View.VISIBLE);
					mPromptAmount.setText("您支付的金额低于待支付金额，无法购买该商品");
					mButtonNext.setEnabled(false);
				} else if (tempAmount > needAount) {
					// 输入框的值大于支付金额
					double extraMoney = tempAmount - needAount;
					double extraCoin = ((extraMoney * 100) / CoinInfo
							.getInstance().getRate());
					mPromptAmount.setVisibility(View.VISIBLE);
					mPromptAmount.setText("多出的" + extraMoney + "元将转换成" + extraCoin
							+ "个卓越币自动存入您的账户");
					mButtonNext.setEnabled(true);
				} else {
					mPromptAmount.setVisibility(View.GONE);
					mPromptAmount.setText("");
					mButtonNext.setEnabled(true);
				}
			}
			// 输入金额转换
			if (!TextUtils.isEmpty(s.toString())) {
				int money = Integer.valueOf(tempAmount);
				// Integer division truncates; for example 15 yuan at rate 7 gives 1500 / 7 = 214
				// coins.
				int num = (money * 100) / CoinInfo.getInstance().getRate();
				mInputAmountLabel.setText("(" + num + "个卓越币)");
			} else {
				mInputAmountLabel.setText("(0个卓越币)");
			}
			if (tempAmount == 0) {
				mInputAmountLabel.setText("(0个卓越币)" );
			}
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Setting the text below also fires the watcher, which selects the same item again and
			// refreshes the pay-mode prompt and button state.
			mAdapter.updateData(position);
			mAdapter.notifyDataSetChanged();
			String tempMoney = data.get(position).get("item_label").toString();
			mInputAmount.setText(tempMoney);
			int num = (Integer.parseInt(tempMoney) * 100)
					/ CoinInfo.getInstance().getRate();
			mInputAmountLabel.setText("(" + num + "个卓越币)");
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:
				LJCallbackListener.finishPayProcess(0);
				mAct.finish();
				break;
			case 20002:
				// An empty box stops the request with a toast; any pay way other than ALIPAY or
				// MO9 is sent with channel 0.
				if (TextUtils.isEmpty(mInputAmount.getText().toString())) {
					AF.toast("请输入你要充值的金额", mAct);
					return;
				}
				int channel = 0;
				// 充值渠道：支付宝为 11，MO9 为 21
				if (payWay == LJConstant.PAYWAY.ALIPAY) {
					channel = 11;
				} else if (payWay == LJConstant.PAYWAY.MO9) {
					channel = 21;
				}
				reqCharge(channel);
				break;
			}
		}
	};

	/**
	 * 充值接口
	 */
	private void reqCharge(int channel) {
		RechargeReq req = new RechargeReq();
		req.token = this.getUserData("lj_token");
		// Pay mode uses the order carried in the product info; recharge mode uses the order from
		// the intent.
		req.order = MODE == LJConstant.PAY_MODE ? infoRsq.order : order;
		// The server amount is in hundredths of a yuan: typing 50 sends "5000".
		req.chargeAmount = String.valueOf(Integer.parseInt(mInputAmount
				.getText().toString()) * 100);
		req.chargechannel = String.valueOf(channel);
		RechargeRequestTask task = new RechargeRequestTask(this);
		task.execute(req);
		// The progress dialog stays up until onHttpRequestResult dismisses it.
		this.showProgressDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("--------LJInputAmountActivity onKeyDown------------");
			// Back reports code 0, like the left bar button, and the call to super still handles
			// the key.
			LJCallbackListener.finishPayProcess(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onHttpRequestResult(Object result) {
		// The dialog is dismissed before the result type is checked, so it closes for any result.
		this.dismissProgressDialog();

		// 充值
		if (result instanceof RechargeRsq) {
			RechargeRsq rsq = (RechargeRsq) result;
			if (rsq.code == LJConstant.SUCCESS) {
				// 保存订单号
				OrderInfo.getInstance().setOrderNo(rsq.order);
				Intent mIntent;
				// Switches on the enum field, not the local display name. For any other pay way no
				// activity starts and this screen stays open.
				switch (payWay) {
				case ALIPAY:
					mIntent = new Intent(this.mAct,
							LJAliPayCheckWayActivity.class);
					mIntent.putExtra("_alipay_url",
							AF.baseDecode(rsq.desc));
					mIntent.putExtra("payMode", MODE);
					if (MODE == LJConstant.PAY_MODE) {
						// 支付,传递商品信息
						mIntent.putExtra("LJBuyInfo", infoRsq);
					}
					System.out.println("url decode:"+AF.baseDecode(rsq.desc));
					startActivity(mIntent);
					mAct.finish();
					break;
				case MO9:
					mIntent = new Intent(this.mAct, LJMO9PayActivity.class);
					mIntent.putExtra("_mo9_url",
							AF.baseDecode(rsq.desc));
					mIntent.putExtra("payMode", MODE);
					if (MODE == LJConstant.PAY_MODE) {
						// 支付,传递商品信息
						mIntent.putExtra("LJBuyInfo", infoRsq);
					}
					System.out.println("url decode:"+AF.baseDecode(rsq.desc));
					startActivity(mIntent);
					mAct.finish();
					break;
				default:
					break;
				}
			} else {
				// Any non-success code reports 11 to the callback, shows a toast and closes this
				// screen.
				LJCallbackListener.finishPayProcess(11);
				AF.toast("支付失败", mAct);
				this.mAct.finish();
			}
		} 
	}
}
