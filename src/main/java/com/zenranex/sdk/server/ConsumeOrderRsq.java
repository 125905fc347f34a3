/*
 * Purchase result that, after the shared parse, reads order and productid from mRoot as strings
 * through JsonUtils.gets.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

/**
 * 购买结果
 */
public class ConsumeOrderRsq extends BaseRsq {
	public String order;
	public String productid;

	@Override
	public void parse(String data) {
		super.parse(data);
		order = JsonUtils.gets(mRoot, "order");
		productid = JsonUtils.gets(mRoot, "productid");
	}
}
