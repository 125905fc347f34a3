/*
 * Guest login request: deviceid plus DeviceInfo.
 */
package com.zenranex.sdk.server;

/**
 * 免注册登录请求
 */
public class NoRegisterReq {
	public String deviceid;
	public String DeviceInfo;
}
