/*
 * Singleton that holds the latest order number and product id; both start empty, and each set call
 * overwrites the old value.
 */
package com.zenranex.sdk.common;

/**
 * 最近一次购买的订单号和商品ID
 */
public class OrderInfo {

	private static OrderInfo instance = new OrderInfo();

	private String orderNo = "";
	private String productId = "";

	public static OrderInfo getInstance() {
		return instance;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
