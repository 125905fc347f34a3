/*
 * Request to buy with coins: token, productId, order and selfData.
 */
package com.zenranex.sdk.server;

/**
 * 用卓越币购买商品请求
 */
public class ConsumeOrderReq {
	public String token;
	public String productId;
	public String order;
	public String selfData;
}
