/*
 * A plain mutable record for one stored account, saved field by field by the user collection;
 * toString includes the password as plain text.
 */
package com.zenranex.sdk.common;

public class LJUserInfo {
	
	public String accountId;	//玩家账号id
	public String accountName;	//玩家账号名
	public String Passwd;	//玩家密码
	public boolean LatestLogin;	//是否是最近一次一次登录
	public String NickName;
	public boolean isBind;
	public String userType;
	
	@Override
	public String toString() {
		return "LJUserInfo [accountName=" + accountName + ", Passwd=" + Passwd
				+ ", LatestLogin=" + LatestLogin + ", NickName=" + NickName
				+ ", isBind=" + isBind + ", accountId=" + accountId
				+ ", userType=" + userType + "]";
	}
	
	
	
	

}
