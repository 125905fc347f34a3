/*
 * Top-up request: token, order, chargeAmount and chargechannel, all strings.
 */
package com.zenranex.sdk.server;

/**
 * 充值请求
 */
public class RechargeReq {
	public String token;
	public String order;
	public String chargeAmount;
	public String chargechannel;
}
