/*
 * Handler that, on message code 1, calls TdLogic.InitExcute with the channel stored by
 * setStrChannel, so set the channel before sending.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Message;

public class TdHandle extends Handler {

	private String strChannel;

	public String getStrChannel() {
		return strChannel;
	}

	public void setStrChannel(String strChannel) {
		this.strChannel = strChannel;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			TdLogic.InitExcute(this.getStrChannel());
			break;		
		}

	}

}
