/*
 * Process-wide singleton of SDK settings. BaseRequestTask reads appId and appKey from it to sign
 * every request URL.
 */
package com.zenranex.sdk.common;

/**
 * SDK的全局数据：应用ID和密钥、屏幕方向、IP和MAC地址
 */
public class GlobalData {

	private static GlobalData instance = new GlobalData();

	/**
	 * Every string starts as "" rather than null, so joining them into a URL or signature never
	 * produces the text "null".
	 */
	private String appId = "";
	private String appKey = "";
	private int screen = 0;
	private String ip = "";
	private String mac = "";

	public static GlobalData getInstance() {
		return instance;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getScreen() {
		return screen;
	}

	public void setScreen(int screen) {
		this.screen = screen;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * Puts every field back to its start value; URLs signed after this carry an empty appid until
	 * setAppId runs again.
	 */
	public void destory() {
		appId = "";
		appKey = "";
		screen = 0;
		ip = "";
		mac = "";
	}
}
