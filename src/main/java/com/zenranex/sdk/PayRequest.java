/*
 * Mutable payment request that the game fills in before asking for a charge: quantity, total,
 * product id and name, and extra callback data. Every field starts at null or 0 until its setter
 * runs.
 */
package com.zenranex.sdk;

/**
 * 游戏发起的支付请求
 */
public class PayRequest {

	private int count;
	private int total;
	private String unitID;
	private String unitName;
	private String callBackInfo;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getUnitID() {
		return unitID;
	}

	public void setUnitID(String unitID) {
		this.unitID = unitID;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public void setCallBackInfo(String callBackInfo) {
		this.callBackInfo = callBackInfo;
	}
}
