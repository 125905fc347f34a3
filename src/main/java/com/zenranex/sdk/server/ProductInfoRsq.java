/*
 * Product details read from a reply. The ID, name, price and description are copied as strings
 * after the base fields.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

import java.io.Serializable;

public class ProductInfoRsq extends BaseRsq implements Serializable {
	private static final long serialVersionUID = 1L;
	public String productId;// 商品ID
	public String productName;// 商品名称
	public String productPrice;// 商品价格
	public String productDesc;// 商品描述
	/**
	 * parse never fills extraData or order, so both stay null unless they are assigned elsewhere.
	 */
	public String extraData;
	public String order;

	@Override
	public void parse(String data) {
		super.parse(data);
		productId = JsonUtils.gets(mRoot, "productid");
		productName = JsonUtils.gets(mRoot, "productname");
		productPrice = JsonUtils.gets(mRoot, "productprice");
		productDesc = JsonUtils.gets(mRoot, "productdesc");
	}

	/**
	 * mRoot is transient, so Java serialization skips it, but it is still printed here.
	 */
	@Override
	public String toString() {
		return "ProductInfoRsq [productId=" + productId + ", productName=" + productName
				+ ", productPrice=" + productPrice + ", productDesc=" + productDesc
				+ ", extraData=" + extraData + ", order=" + order + ", mRoot=" + mRoot + ", code="
				+ code + ", message=" + message + "]";
	}

}
