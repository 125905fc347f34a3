package com.zenranex.sdk;

/**
 * 退出游戏回调
 */
public interface ExitListener {

	/** 渠道的退出界面确认退出 */
	void onExit();

	/** 渠道没有提供退出界面，由游戏自己退出 */
	void onNo3rdExiterProvide();
}
