/*
 * One purchase record read from a JSON object. The name, item count and coin amount are copied,
 * and the date field is turned into formatted text.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ConsumeRecod {
	public String pname;// 商品名称
	public int pnum;// 消费道具数量
	public int coin;// 消费金额
	public String date;// 消费时间

	public ConsumeRecod() {

	}

	public ConsumeRecod(JSONObject obj) {
		initFormJSONObj(obj);
	}

	public void initFormJSONObj(JSONObject obj) {
		pname = JsonUtils.gets(obj, "pname");
		pnum = JsonUtils.geti(obj, "pnum");
		coin = JsonUtils.geti(obj, "coin");
		date = getDateLine(JsonUtils.getl(obj, "date"));
	}

	/**
	 * The input is in seconds and is multiplied by 1000, so 60 becomes 60000 ms. It is formatted
	 * with the default time zone.
	 */
	public String getDateLine(Long milliseconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new java.util.Date(milliseconds * 1000);
		String str = sdf.format(date);
		return str;
	}

}
