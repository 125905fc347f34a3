package org.cocos2dx.cpp;

import com.zenranex.sdk.activity.LJCheckLoginActivity;
import com.zenranex.sdk.common.LJState;

import org.junit.Test;

/**
 * The start command (README): runs the game with the stand-ins up to the login choice screen.
 * It is not part of the default test run.
 */
public class StartGame extends GameTestBase {

	@Test
	public void start() {
		startGame();
		System.out.println("[sdk] state " + LJState.getInstance().getState());
		AppPlatform.LoginGame();
		open(LJCheckLoginActivity.class);
	}
}
