/*
 * Update-check fields. parse is inherited, so only code and message get filled.
 */
package com.zenranex.sdk.server;

public class InitRsp extends BaseRsq{
	
	public String UpdateUrl;// 更新地址
	public boolean CanUpdate;// 是否允许更新
	public String result;// 检查更新返回信息
}
