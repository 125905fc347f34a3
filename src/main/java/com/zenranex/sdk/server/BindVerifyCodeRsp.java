package com.zenranex.sdk.server;

/**
 * 绑定手机验证码结果
 */
public class BindVerifyCodeRsp extends BaseRsq {
}
