package org.cocos2dx.cpp;

import android.widget.Button;

import com.zenranex.sdk.activity.LJCheckLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): runs the game with the stand-ins up to the login choice screen.
 * It is not part of the default test run.
 */
public class StartGame extends GameTestBase {

	@Test
	public void start() {
		startGame();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
			System.out.println("[game] " + item.msg);
		}
		AppPlatform.LoginGame();
		LJCheckLoginActivity choice = open(LJCheckLoginActivity.class);
		for (int id = 20001; id <= 20005; id++) {
			System.out.println("[button] " + ((Button) choice.findViewById(id)).getText());
		}
	}
}
