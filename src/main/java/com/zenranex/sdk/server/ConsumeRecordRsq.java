/*
 * Parses the base fields, then turns each object in the info array into a ConsumeRecod.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumeRecordRsq extends BaseRsq {
	public List<ConsumeRecod> datas;// 消费记录

	@Override
	public void parse(String data) {
		super.parse(data);

		JSONArray childObj = JsonUtils.getArr(mRoot, "info");
		// Without an info array, datas stays null. Calling parse a second time appends to the
		// existing list instead of replacing it.
		if (childObj != null) {
			if (datas == null) {
				datas = new ArrayList<ConsumeRecod>();
			}
			JSONObject obj;
			for (int i = 0; i < childObj.length(); i++) {
				obj = JsonUtils.get(childObj, i);
				datas.add(new ConsumeRecod(obj));
			}
		}
	}

}
