/*
 * Order creation result; after the shared parse it reads the order string from mRoot.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

/**
 * 创建订单结果
 */
public class GetPayOrderRsq extends BaseRsq {
	public String order;

	@Override
	public void parse(String data) {
		super.parse(data);
		order = JsonUtils.gets(mRoot, "order");
	}
}
