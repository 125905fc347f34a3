package com.zenranex.sdk.server;

/**
 * 注册
 */
public class RegisterRsp extends BaseRsq {
}
