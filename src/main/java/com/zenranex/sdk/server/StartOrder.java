/*
 * Drives the purchase flow for one Activity. startGetPayOrder requests an order with the saved
 * token, and onHttpRequestResult receives that reply and, in pay mode, the follow-up product info
 * reply. The order id from the first reply is kept in order and copied into the product info
 * before it is passed as "LJBuyInfo" to the next screen. In recharge mode the flow stops after the
 * order step. One progress dialog, tracked by pd and isDialogShowing, spans both requests, and
 * each terminal branch finishes mAct.
 */
package com.zenranex.sdk.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.zenranex.sdk.activity.LJOrderConfirmActivity;
import com.zenranex.sdk.activity.LJPaymentDesActivity;
import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ProgressUtils;
import com.zenranex.sdk.util.ResourceUtils;

/**
 * 下订单，商品信息
 */
public class StartOrder implements HttpRequestResultListener {

    /**
     * 等待对话框
     */
    protected ProgressDialog pd;

    private  boolean isDialogShowing = false;

    private Activity mAct;

    /**
     * Set only by the three-argument constructor, so it stays null after the one-argument
     * constructor; the recharge path never reads it.
     */
    private String productId;

    private String extraData;// 额外数据
    private String order = "";
    /**
     * Defaults to pay mode and is overwritten by each startGetPayOrder call; onHttpRequestResult
     * reads it to choose the branch once the order arrives.
     */
    private int MODE = LJConstant.PAY_MODE;


    public StartOrder(Activity act) {
        mAct = act;
    }

    public StartOrder(Activity act,String productId,String extra){
        mAct = act;
        this.productId = productId;
        this.extraData = extra;
    }

    /**
     * 启动订单请求：
     */
    public void startGetPayOrder(int MODE){
        this.MODE = MODE;
        GetPayOrderRequestTask task = new GetPayOrderRequestTask(this);
        task.execute(getToken());
        showProgressDialog();
    }

    /**
     * 启动商品信息请求
     */
    private void startGetProductInfo(){
        ProductInfoRequestTask task = new ProductInfoRequestTask(this);
        task.execute(getToken(),productId);
    }

    @Override
    public void onHttpRequestResult(Object result) {
        if(result instanceof ProductInfoRsq){
            dismissProgressDialog();
            ProductInfoRsq pRsq = (ProductInfoRsq) result;
            if(pRsq.code==LJConstant.SUCCESS){
                pRsq.extraData = extraData;
                pRsq.order = order;
                // The price string is parsed as an integer. With 100 coins, price "80" opens order
                // confirmation and price "120" opens the payment page in pay mode. A non-numeric
                // price throws NumberFormatException.
                if(CoinInfo.getInstance().getCoin()>= Integer.parseInt( pRsq.productPrice)){
                    Intent mIntent = new Intent(mAct, LJOrderConfirmActivity.class);// 进入订单确认页面
                    mIntent.putExtra("LJBuyInfo", pRsq);
                    mAct.startActivity(mIntent);
                }else {
                    Intent mIntent = new Intent(mAct, LJPaymentDesActivity.class);// 进入支付页面
                    mIntent.putExtra("LJBuyInfo", pRsq);
                    mIntent.putExtra("payMode",LJConstant.PAY_MODE);
                    mAct.startActivity(mIntent);
                }
                mAct.finish();
            }else{
                LJCallbackListener.finishPayProcess(11);
                AF.toast("请求失败",mAct);
                mAct.finish();
            }
        }else if(result instanceof  GetPayOrderRsq){
            GetPayOrderRsq rsq = (GetPayOrderRsq)result;
            if(rsq.code == LJConstant.SUCCESS){
                order = rsq.order;
                if(MODE == LJConstant.PAY_MODE){
                    // The dialog stays up so it also covers the product info request; it is
                    // dismissed when that reply arrives.
                    startGetProductInfo();
                }else{
                    dismissProgressDialog();
                    Intent mIntent = new Intent(mAct,LJPaymentDesActivity.class);
                    mIntent.putExtra("payMode",LJConstant.RECHARGE_MODE);
                    mIntent.putExtra("orderRs",order);
                    mAct.startActivity(mIntent);
                    mAct.finish();
                }
            }else{
                LJCallbackListener.finishPayProcess(11);
                AF.toast("获取订单失败",mAct);
                dismissProgressDialog();
                mAct.finish();
            }
        }
    }

    //显示等待框
    private void showProgressDialog() {
        if (pd == null && !isDialogShowing) {
            pd = ProgressUtils.show(mAct, pd,ResourceUtils.getResID(mAct, "lj_dialog_title", "string"),
                    ResourceUtils.getResID(mAct, "lj_dialog_message", "string"));
            isDialogShowing = true;
        }
    }
    //隐藏等待框
    private void dismissProgressDialog() {
        ProgressUtils.dismiss(pd);
        isDialogShowing = false;
        pd = null;
    }

    private String  getToken(){
        // Returns an empty string when no token was saved, and that empty value is passed to the
        // task as-is.
        return  mAct.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).getString("lj_token","");
    }
}
