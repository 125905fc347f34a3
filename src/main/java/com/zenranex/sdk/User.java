/*
 * Channel user details handed to the game after login: channel id, user id and name, session and
 * game key. It is a plain holder, and each field stays null until it is set.
 */
package com.zenranex.sdk;

/**
 * 登陆成功后交给游戏的渠道用户信息
 */
public class User {

	private String channelID;
	private String channelUserID;
	private String channelUserName;
	private String session;
	private String gameKey;

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public String getChannelUserID() {
		return channelUserID;
	}

	public void setChannelUserID(String channelUserID) {
		this.channelUserID = channelUserID;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}
}
