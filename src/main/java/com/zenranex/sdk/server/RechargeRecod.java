/*
 * One recharge record. The coin amount, the money paid and a formatted date are read from a JSON
 * object.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RechargeRecod {
	public int coin;// 充值的金额
	public double money;// 支付的金额
	public String date;// 充值的时间

	public RechargeRecod() {

	}

	public RechargeRecod(JSONObject obj) {
		initFormJSONObj(obj);
	}

	public void initFormJSONObj(JSONObject obj) {
		coin = JsonUtils.geti(obj, "coin");
		// The reply value is divided by 100, so 650 becomes 6.5.
		money = JsonUtils.getd(obj, "money") / 100.0;
		date = getDateLine(JsonUtils.getl(obj, "date"));
	}

	/**
	 * Takes seconds and multiplies them by 1000 to get milliseconds before formatting.
	 */
	public String getDateLine(Long milliseconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new java.util.Date(milliseconds * 1000);
		String str = sdf.format(date);
		return str;
	}

}
