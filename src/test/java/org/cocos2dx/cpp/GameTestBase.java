package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.GlobalData;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJWindowManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;
import standin.ShadowAppReflect;

/**
 * Runs the game as Android would: AppActivity first, then each screen that the code starts, against
 * the server stand-in. Prints each screen's title and each toast.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected static final String DEVICE_ID = "860000000000001";

	protected SdkServer server;
	protected ActivityController<AppActivity> gameController;
	protected AppActivity game;
	private int toastsSeen;

	@Before
	public void startServer() throws Exception {
		server = SdkServer.start();
		LJState.getInstance().destory();
		GlobalData.getInstance().destory();
		CoinInfo.getInstance().setCoin(0);
		ShadowAppReflect.reset();
		Field isShow = LJWindowManager.class.getDeclaredField("isShow");
		isShow.setAccessible(true);
		isShow.set(LJWindowManager.getInstance(), false);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts AppActivity and lets the SDK's init screen run to its end. */
	protected AppActivity startGame() {
		gameController = Robolectric.buildActivity(AppActivity.class).setup();
		game = gameController.get();
		open(com.zenranex.sdk.activity.LJInitActivity.class);
		waitFor(() -> LJState.getInstance().getState() != 0);
		idleFor(3000);
		return game;
	}

	/** Starts the game and logs in from the login choice screen without registering. */
	protected SdkServer.Account quickLogin() {
		startGame();
		AppPlatform.LoginGame();
		click(open(com.zenranex.sdk.activity.LJCheckLoginActivity.class), 20001);
		waitFor(() -> ShadowAppReflect.loginId != null);
		return account(ShadowAppReflect.loginId);
	}

	protected SdkServer.Account account(long id) {
		for (SdkServer.Account account : server.accounts.values()) {
			if (account.id == id) {
				return account;
			}
		}
		throw new AssertionError("no account " + id);
	}

	/** Waits until the code starts a screen. */
	protected void waitForScreen() {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
	}

	/** Opens the screen that the code started last and that is not open yet, as Android would. */
	protected <T extends Activity> T open(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started, expected " + type.getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		TextView title = screen.findViewById(R.id.lj_bar_center_textview);
		System.out.println("[screen] " + type.getSimpleName() + (title == null ? "" : " 「" + title.getText() + "」"));
		printToasts();
		return screen;
	}

	/** Starts a screen from the game, as the code does, and opens it. */
	protected <T extends Activity> T launch(Class<T> type) {
		skipStartedScreens();
		game.startActivity(new Intent(game, type));
		return open(type);
	}

	/** Clears the screens that the code started and that a test does not open. */
	protected void skipStartedScreens() {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Runs the main looper until the condition holds; request tasks answer from other threads. */
	protected void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				printToasts();
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		printToasts();
		fail("timed out");
	}

	protected void waitForToast(String text) {
		waitFor(() -> text.equals(toast()));
	}

	protected void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		printToasts();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected void printToasts() {
		List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < shown.size(); toastsSeen++) {
			try {
				Field text = ShadowToast.class.getDeclaredField("text");
				text.setAccessible(true);
				System.out.println("[toast] " + text.get(shadowOf(shown.get(toastsSeen))));
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	protected static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
