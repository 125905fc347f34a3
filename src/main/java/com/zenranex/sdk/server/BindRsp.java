package com.zenranex.sdk.server;

/**
 * 绑定手机结果
 */
public class BindRsp extends BaseRsq {
}
