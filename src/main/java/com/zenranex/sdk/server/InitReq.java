/*
 * Init request that carries a single string of phone information.
 */
package com.zenranex.sdk.server;

/**
 * 初始化请求
 */
public class InitReq {
	public String phoneInfo;
}
