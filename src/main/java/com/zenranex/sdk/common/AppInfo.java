/*
 * Holds the app id, app key and an update-check flag as plain mutable fields that are only set and
 * read through accessors; nothing here checks or saves them.
 */
package com.zenranex.sdk.common;

public class AppInfo {
	
	private String mAppId;
	private String mAppKey;
	private boolean mCheckUpdate;


	public void setAppId(String appId) {
		this.mAppId = appId;
	}

	public void setAppKey(String appKey) {
		this.mAppKey = appKey;
	}
	
	public String getAppId() {
		return mAppId;
	}

	public String getAppKey() {
		return mAppKey;
	}

	/**
     * true 检测升级    false 不检测升级
     */
	public void setCheckUpdate(boolean flag){
		this.mCheckUpdate = flag;
	}
	
	public boolean getCheckUpdate(){
		return mCheckUpdate;
	}
	
}
