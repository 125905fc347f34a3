package com.zenranex.sdk.server;

/**
 * 解除绑定结果
 */
public class UnBindRsp extends BaseRsq {
}
