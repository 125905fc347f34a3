/*
 * Receives JPush broadcasts but acts only when a notification is opened: it reopens AppActivity
 * and reports the open with its message id. Registration, message and notification-received
 * actions do nothing.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			
		}else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Intent starter = new Intent(context,AppActivity.class);
			// A receiver's Context is not an Activity, so the new-task flag is required to start
			// one.
			starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(starter);
			JPushInterface.reportNotificationOpened(context,bundle.getString(JPushInterface.EXTRA_MSG_ID));
		
		}else{
			
		}
		
	}
	
	public void sendJPushID(){
		
	}

}
