/*
 * Shows an order summary screen for either a payment or a recharge, chosen by the "payMode" intent
 * extra. Once a pay method is picked from a grid, it sends the user on to an amount-input screen.
 * onCreate binds the views in initView, then initData fills the account and product rows and picks
 * which sections show. The static MODE, the grid's row order and the productInfo or order read
 * from the intent are shared with the grid click handler, which forwards them. Bar and arrow
 * clicks are dispatched by fixed view ids set in initView, and both the back button and the back
 * key call LJCallbackListener.finishPayProcess(0).
 */
package com.zenranex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.server.ProductInfoRsq;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.LJLog;

import java.util.ArrayList;
import java.util.HashMap;

public class LJPaymentDesActivity extends LJBaseActivity {

	/**
	 * Static, so the value initData reads from the intent is held at class level and is what the
	 * grid click handler forwards as "payMode".
	 */
	private static int MODE = 0;//0=充值 1=支付
	private TextView mCurrentAccountName;
	private TextView mCurrentAccountIcon;
	private TextView mAccountBalanceName;
	private TextView mVIPName;
	private TextView mVIPWhy;
	private TextView mProductName;
	private TextView mProductIcon;
	private TextView mProductPriceLabel;
	private TextView mProductNumber;
	private TextView mProductAllAmount;
	private TextView mNeedPaymentLabel;
	
	private RelativeLayout mRLCurrentAccount;//rl=relativelayout
	private RelativeLayout mRLAccountBalance;
	private RelativeLayout mRLVIP;
	private RelativeLayout mRLProduct;
	private RelativeLayout mRLProductPriceLabel;
	private RelativeLayout mRLProductNumberLabel;
	private RelativeLayout mRLProductAllAmountLabel;
	
	private LinearLayout mLayoutAccount;
	private TextView mOrderProduct;
	private LinearLayout mLayoutProduct ;
	private LinearLayout mLayoputNeedPayment;
	private GridView mGridView;
	private TextView mProductLine;
	/**
	 * Backing rows for the pay-method grid, each with "img" and "text" keys; a row's index is the
	 * position the item click handler maps to a PAYWAY value.
	 */
	ArrayList<HashMap<String, Object>> datas = new ArrayList<HashMap<String,Object>>();
	private ProductInfoRsq productInfo;
	/**
	 * Both start true because the sections open expanded, and each arrow click flips its flag in
	 * payAccountView or payProductView.
	 */
	private boolean isShowAccountDetails = true;
	private boolean isShowProductDetails = true;
	/**
	 * Set only in recharge mode from the "orderRs" extra, then passed unchanged to the next
	 * screen.
	 */
	private String order = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zenranex_payment_des);
		// initView must run first, since initData writes into the views that initView looks up.
		initView();
		initData();
	}
	/**
	 * 初始化数据
	 */
	private void initData(){
		mCurrentAccountName.setText(getUserData("lj_accountname").toString());
		mAccountBalanceName.setText(CoinInfo.getInstance().getCoin()+"");
		Intent mIntent = getIntent();
		// Any value other than LJConstant.PAY_MODE takes the recharge branch, including the
		// default 0 used when the extra is absent.
		MODE = mIntent.getIntExtra("payMode", 0);
		if(MODE==LJConstant.PAY_MODE){//为支付
			mBarCenterTV.setText("支付");
			payWayView();
			productInfo = (ProductInfoRsq) mIntent.getSerializableExtra("LJBuyInfo");
			System.out.println("productinfo:"+productInfo);
			if(productInfo != null){
				LJLog.log("GAMESDK", productInfo.toString(), 3);
				mProductName.setText(AF.baseDecode(productInfo.productName.toString()));
				mProductPriceLabel.setText(productInfo.productPrice+"");
				mProductNumber.setText("1");
				mProductAllAmount.setText(productInfo.productPrice+"");
				System.out.println("=CoinInfo.getInstance().getRate()="+CoinInfo.getInstance().getRate());
				// The price string must parse as an integer or parseInt throws. It is multiplied
				// by the coin rate and divided by 100.00 as a double, so price "10" at rate 50
				// gives 500 and then shows "5.0".
				int temp = Integer.parseInt(productInfo.productPrice)*CoinInfo.getInstance().getRate();
				System.out.println("temp:"+temp);
				System.out.println("temp/100.00:"+temp/100.00);
				mNeedPaymentLabel.setText(temp/100.00+"");
			}
		}else{//为充值
			order = mIntent.getStringExtra("orderRs");
			mBarCenterTV.setText("充值");
			rechargeWayView();
		}
	}
	//初始化控件
	private void initView(){
		initBarTitle();
		mBarRightBtn.setVisibility(View.GONE);
		mLayoutAccount = (LinearLayout) findViewById(R.id.lj_accountlayout);
		mRLCurrentAccount = (RelativeLayout) findViewById(R.id.lj_account_layout);
		mCurrentAccountName = (TextView) findViewById(R.id.lj_account_name);
		mCurrentAccountIcon = (TextView) findViewById(R.id.lj_account_icon);
		
		mRLAccountBalance = (RelativeLayout) findViewById(R.id.lj_balance_layout);
		mAccountBalanceName = (TextView) findViewById(R.id.lj_balance_name);
		mRLVIP = (RelativeLayout) findViewById(R.id.lj_vip_layout);
		mVIPName = (TextView) findViewById(R.id.lj_vip_name);
		mVIPWhy = (TextView) findViewById(R.id.lj_vip_why);
		mVIPWhy.setVisibility(View.GONE);
		mLayoutProduct = (LinearLayout) findViewById(R.id.lj_productlayout);
		mRLProduct = (RelativeLayout) findViewById(R.id.lj_product_layout);
		mProductName = (TextView) findViewById(R.id.lj_product_name);
		mProductIcon = (TextView) findViewById(R.id.lj_product_icon);
		mRLProductPriceLabel = (RelativeLayout) findViewById(R.id.lj_price_layout);
		mProductPriceLabel = (TextView) findViewById(R.id.lj_price_name);
		mRLProductNumberLabel = (RelativeLayout) findViewById(R.id.lj_productamount_layout);
		mProductNumber = (TextView) findViewById(R.id.lj_productamount_name);
		mProductLine = (TextView) findViewById(R.id.lj_product_line);
		mRLProductAllAmountLabel = (RelativeLayout) findViewById(R.id.lj_price_all_layout);
		mProductAllAmount = (TextView) findViewById(R.id.lj_price_all_name);
		
		mOrderProduct = (TextView) findViewById(R.id.lj_order_product_label);
		mLayoputNeedPayment = (LinearLayout) findViewById(R.id.lj_need_payment_layout);
		mNeedPaymentLabel = (TextView) findViewById(R.id.lj_need_payment_label);
		mGridView = (GridView) findViewById(R.id.lj_grid_pay);
		// Fills the grid and attaches its item listener before the bar listeners are wired.
		grid();
		// Fixed ids replace the layout ids so clickListener's switch can tell the views apart;
		// they must match its case labels.
		mBarLeftBtn.setId(20000);
		mBarLeftBtn.setOnClickListener(clickListener);
		mBarRightBtn.setId(20001);
		mBarRightBtn.setOnClickListener(clickListener);
		mCurrentAccountIcon.setId(20002);
		mCurrentAccountIcon.setOnClickListener(clickListener);
		mVIPWhy.setId(20004);
		mVIPWhy.setOnClickListener(clickListener);
		mProductIcon.setId(20005);
		mProductIcon.setOnClickListener(clickListener);
	}
	
	private void grid(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("img", R.drawable.lj_pay_alipay);
		map.put("text", "支付宝");
		datas.add(map);
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("img", R.drawable.lj_pay_mo9);
		map1.put("text", "先玩后付");
		datas.add(map1);
		// The from and to arrays pair up by index, binding "img" to the item image and "text" to
		// its label.
		SimpleAdapter adapter = new SimpleAdapter(mAct, datas, R.layout.zenranex_pay_grid_item, new String[]{"img","text"}, new int[]{R.id.lj_grid_item_img, R.id.lj_grid_item_label});
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(onItemClickListener);
	}
	/**
	 * Builds the intent for LJInputAmountActivity from the tapped row: the pay method label, the
	 * mode, and either the amount and product in pay mode or the recharge order otherwise.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent mIntent = new Intent(mAct,LJInputAmountActivity.class);
			mIntent.putExtra("payMode", MODE);
			mIntent.putExtra("payWay", datas.get(position).get("text").toString());
			if(MODE==LJConstant.PAY_MODE){
				// Recomputes the same value shown in the need-payment label, for example 10 * 50 /
				// 100.00 = 5.0, so the two agree while the rate stays unchanged.
				mIntent.putExtra("needAmount", Integer.parseInt(productInfo.productPrice)*CoinInfo.getInstance().getRate()/100.00);
				mIntent.putExtra("LJBuyInfo", productInfo);
			}else{
				mIntent.putExtra("orderRs", order);
			}
			// Positions 0 and 1 follow the insertion order in grid(). A row added there without a
			// matching branch here gets no "payWayRs" extra.
			if(position==0){
				mIntent.putExtra("payWayRs", LJConstant.PAYWAY.ALIPAY);	
			}else if(position==1){
				mIntent.putExtra("payWayRs", LJConstant.PAYWAY.MO9);  //先玩后付
			}
			mAct.startActivity(mIntent);
			// Finishing here means that going back from the next screen does not return to this
			// summary.
			mAct.finish();
		}
	};
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 20000:{//返回
				// Reports finishPayProcess(0) before closing, the same call onKeyDown makes for
				// the back key.
				LJCallbackListener.finishPayProcess(0);
				mAct.finish();
				}break;
			case 20001:{//帮助
				startActivity(new Intent(mAct,LJPayHelpActivity.class));
				}break;
			case 20002:{//账户明细
				payAccountView();	
				}break;
			case 20004:{//VIP明细
				startActivity(new Intent(mAct, LJWhatVIP.class));
				}break;
			case 20005:{//产品明细
				payProductView();	
				}break; 
			}
		}
	};
	//支付显示
	private void payWayView(){
		mLayoutAccount.setVisibility(View.VISIBLE);
		// Resetting to WRAP_CONTENT undoes any fixed collapsed height set by the account toggle.
		mLayoutAccount.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		mRLCurrentAccount.setVisibility(View.VISIBLE);
		mRLAccountBalance.setVisibility(View.VISIBLE);
		mRLVIP.setVisibility(View.VISIBLE);
		
		mOrderProduct.setVisibility(View.VISIBLE);
		mLayoutProduct.setVisibility(View.VISIBLE);
		mLayoutProduct.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		mRLProduct.setVisibility(View.VISIBLE);
		mRLProductPriceLabel.setVisibility(View.VISIBLE);
		mRLProductNumberLabel.setVisibility(View.VISIBLE);
		mProductLine.setVisibility(View.VISIBLE);
		mRLProductAllAmountLabel.setVisibility(View.VISIBLE);
		mLayoputNeedPayment.setVisibility(View.VISIBLE);
	}
	//充值显示
	private void rechargeWayView(){
		mLayoutAccount.setVisibility(View.VISIBLE);
		mLayoutAccount.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		mRLCurrentAccount.setVisibility(View.VISIBLE);
		mRLAccountBalance.setVisibility(View.VISIBLE);
		mRLVIP.setVisibility(View.VISIBLE);
		
		// Recharge mode hides the product and amount-due sections but keeps the account rows
		// visible.
		mOrderProduct.setVisibility(View.GONE);
		mLayoutProduct.setVisibility(View.GONE);
		mLayoputNeedPayment.setVisibility(View.GONE);
	}
	//账户明细显示
	private void payAccountView(){
		
		// When expanded, the container shrinks to a fixed 47dp, which AF.dp2px converts to pixels,
		// and the detail rows hide behind the down arrow. When collapsed, WRAP_CONTENT is restored
		// and the rows show with the up arrow.
		if(!isShowAccountDetails){
			mCurrentAccountIcon.setBackgroundResource(R.drawable.lj_pay_up_arr);
			mLayoutAccount.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			mRLAccountBalance.setVisibility(View.VISIBLE);
			mRLVIP.setVisibility(View.VISIBLE);
			isShowAccountDetails = true;
		}else{
			mCurrentAccountIcon.setBackgroundResource(R.drawable.lj_pay_up_arr_down);
			mLayoutAccount.getLayoutParams().height = AF.dp2px(mAct,47);
			mRLAccountBalance.setVisibility(View.GONE);
			mRLVIP.setVisibility(View.GONE);
			isShowAccountDetails = false;

		}
	}
	//产品明细显示
	private void payProductView(){
		// The same toggle as payAccountView, applied to the product rows and their separator line.
		if(!isShowProductDetails){
			mProductIcon.setBackgroundResource(R.drawable.lj_pay_up_arr);
			mLayoutProduct.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			mRLProductPriceLabel.setVisibility(View.VISIBLE);
			mRLProductNumberLabel.setVisibility(View.VISIBLE);
			mProductLine.setVisibility(View.VISIBLE);
			mRLProductAllAmountLabel.setVisibility(View.VISIBLE);
			isShowProductDetails = true;
		}else{
			mProductIcon.setBackgroundResource(R.drawable.lj_pay_up_arr_down);
			mLayoutProduct.getLayoutParams().height = AF.dp2px(mAct,47);
			mRLProductPriceLabel.setVisibility(View.GONE);
			mRLProductNumberLabel.setVisibility(View.GONE);
			mProductLine.setVisibility(View.GONE);
			mRLProductAllAmountLabel.setVisibility(View.GONE);
			isShowProductDetails = false;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("--------LJPaymentDesActivity onKeyDown------------");
			LJCallbackListener.finishPayProcess(0);
		}		
		// Returns super's result, so the default back handling still runs after the callback.
		return super.onKeyDown(keyCode, event);
	}
}
