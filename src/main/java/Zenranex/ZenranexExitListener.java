package Zenranex;

import com.zenranex.sdk.ExitListener;

public class ZenranexExitListener implements ExitListener {

	@Override
	public void onExit() {
	}

	@Override
	public void onNo3rdExiterProvide() {
	}

}
