/*
 * Both exit callbacks end by finishing the activity held in AppPlatform.content.
 */
package Zenranex;

import com.zenranex.sdk.ExitListener;

import org.cocos2dx.cpp.AppPlatform;

public class ZenranexExitListener implements ExitListener {

	@Override
	public void onExit() {
		AppPlatform.content.finish();
	}

	@Override
	public void onNo3rdExiterProvide() {
		AppPlatform.content.finish();
	}

}
