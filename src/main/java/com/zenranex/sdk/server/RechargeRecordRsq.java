/*
 * Parses the base fields, then builds a RechargeRecod from each object in the info array.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeRecordRsq extends BaseRsq {
	public List<RechargeRecod> datas;// 充值记录

	@Override
	public void parse(String data) {
		super.parse(data);

		JSONArray childObj = JsonUtils.getArr(mRoot, "info");
		// With no info array, datas stays null. Parsing again appends to the list already built.
		if (childObj != null) {
			if (datas == null) {
				datas = new ArrayList<RechargeRecod>();
			}
			JSONObject obj;
			for (int i = 0; i < childObj.length(); i++) {
				obj = JsonUtils.get(childObj, i);
				datas.add(new RechargeRecod(obj));
			}
		}
	}

}
