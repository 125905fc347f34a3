/*
 * Moves an Activity to the background when a UIHE_MinWindow message arrives with that activity in
 * obj; other message codes and a null obj do nothing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 *　UI监听
 */
public class UIHandler extends Handler
{
	/** 最小化到后台 */
	public final static int UIHE_MinWindow = 1;

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what) {
		case UIHE_MinWindow: {
			/* 最小化到后台 */
			Activity activity = (Activity) msg.obj;
			if (null != activity) {
				activity.moveTaskToBack(true);
			}
			break;
		}
		}
	}
}
