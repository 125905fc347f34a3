package com.zenranex.sdk.server;

/**
 * 解除绑定验证码结果
 */
public class UnBindVerifyCodeRsp extends BaseRsq {
}
