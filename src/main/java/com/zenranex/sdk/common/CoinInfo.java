/*
 * Process-wide singleton that holds the user's coin balance and the price of one coin; both stay 0
 * until set.
 */
package com.zenranex.sdk.common;

/**
 * 用户的卓越币余额，以及一个卓越币的价格（分）
 */
public class CoinInfo {

	private static CoinInfo instance = new CoinInfo();

	private int coin = 0;
	private int rate = 0;

	public static CoinInfo getInstance() {
		return instance;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
