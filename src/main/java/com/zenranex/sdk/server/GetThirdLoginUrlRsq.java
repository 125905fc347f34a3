/*
 * Third-party login result; desc is read from mRoot as returned, and this class does not decode
 * it.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

/**
 * 第三方登录地址，desc为base64编码的地址
 */
public class GetThirdLoginUrlRsq extends BaseRsq {
	public String desc;

	@Override
	public void parse(String data) {
		super.parse(data);
		desc = JsonUtils.gets(mRoot, "desc");
	}
}
