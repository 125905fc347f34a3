/*
 * Exercises AppPlatform, the static bridge the game calls, along with TdLogic and JPushReceiver,
 * on the AppActivity that the base class's startGame launches. Each test sets up the shadowed
 * system service or package it needs, then calls the bridge. It calls idleFor(0) where the
 * bridge's work shows only after the main looper runs, and checks started intents, views, toasts
 * or log lines. AppPlatform's static content and mActivityManager fields are what the bridge
 * reads, and the last test clears them to reach its fallback answers.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.zenranex.sdk.common.LJState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.jpush.android.api.JPushInterface;

/** The game's bridge jobs, through AppActivity as the game starts it. */
public class AppPlatformTest extends GameTestBase {

	@Test
	public void startInitialisesTheSdk() {
		startGame();
		// Starting the game initialises the SDK, which shows as state 1, a toast and a log line,
		// while the game activity stays open.
		assertEquals(1, LJState.getInstance().getState());
		assertEquals("初始化成功", toast());
		assertTrue(logged("AppActivity", "sdk init success"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void deviceFacts() {
		startGame();
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// The unique identifier is the Wi-Fi MAC address with its colons removed.
		shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("0a1b2c3d4e5f", AppPlatform.GetUniqueIdentifier());

		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8986001");
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// The UUID's high half is the ANDROID_ID hash. The low half is the base class's DEVICE_ID
		// hash shifted up 32 bits, ORed with the SIM serial hash masked to 32 bits so that a
		// negative hash cannot sign-extend into the high bits.
		UUID expected = new UUID("a1b2c3".hashCode(), ((long) DEVICE_ID.hashCode() << 32) | ("8986001".hashCode() & 0xffffffffL));
		assertEquals(expected.toString(), AppPlatform.GetUUID());

		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		// With only this process listed, GetMem must answer 0.
		process.processName = "com.melrano.Client.remote";
		shadowOf(AppPlatform.mActivityManager).setProcesses(Collections.singletonList(process));
		assertEquals(0, AppPlatform.GetMem());

		assertEquals(1, AppPlatform.IsNetActive());
		// The IP may be null when no interface has one; otherwise it must be a dotted IPv4 address
		// that is not loopback.
		String ip = AppPlatform.GetIpAddress();
		assertTrue(ip == null || ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));
	}

	@Test
	public void jumpBrowserOpensThePage() {
		startGame();
		skipStartedScreens();
		AppPlatform.JumpBrower("http://www.example/news");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.example/news", view.getDataString());
	}

	@Test
	public void minWindowSendsTheGameBack() {
		startGame();
		// The looper runs before the check that the task moved to the back.
		AppPlatform.minWindow();
		idleFor(0);
		assertTrue(shadowOf(game).isTaskMovedToBack());
	}

	@Test
	public void noticeWebOverTheRectangle() {
		startGame();
		// The WebView's left and top margins come from the third and second arguments. Its size
		// comes from differences: width 300 − 100 = 200 and height 240 − 40 = 200. CloseWeb then
		// removes the view from the content frame.
		AppPlatform.CreateWeb(300, 40, 100, 240);
		idleFor(0);
		FrameLayout content = game.findViewById(android.R.id.content);
		WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) web.getLayoutParams();
		assertEquals(100, params.leftMargin);
		assertEquals(40, params.topMargin);
		assertEquals(200, params.width);
		assertEquals(200, params.height);
		assertEquals(game.getString(com.melrano.Client.R.string.notice_url), shadowOf(web).getLastLoadedUrl());
		AppPlatform.CloseWeb();
		idleFor(0);
		assertNull(web.getParent());
	}

	@Test
	public void backKeyEndsTheGame() {
		startGame();
		// Pressing back on the game activity finishes it.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	@Test
	public void analyticsGetTheChannelAndDecimalKeys() {
		startGame();
		// TdLogic's analytics calls are checked through the log lines their libraries write under
		// the tests: the channel goes to both libraries, and LevelUp sends its fields as one event
		// map.
		TdLogic.Init("channel7");
		idleFor(0);
		assertTrue(logged("TalkingDataAppCpa", "init YOUR_TALKINGDATA_APP_KEY channel=channel7"));
		assertTrue(logged("TalkingDataGA", "init YOUR_TALKINGDATA_APP_ID channel=channel7"));
		TdLogic.Regist(10086L, 5L, "s1", 15);
		assertTrue(logged("TalkingDataAppCpa", "onRegister 10086"));
		assertTrue(logged("TalkingDataGA", "account 10086 level=15"));
		TdLogic.LevelUp(10086L, "2026-12-17", 7L, 16);
		assertTrue(logged("TalkingDataGA", "onEvent 角色升级 {accountid=10086, date=2026-12-17, level=16, playerid=7}"));
	}

	@Test
	public void openedNotificationBringsUpTheGame() {
		Context app = RuntimeEnvironment.getApplication();
		// A received message starts nothing. Only an opened notification starts AppActivity from
		// the application context and logs its message id.
		new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MSG_ID, "m0"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_MSG_ID, "m1"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(logged("JPush", "notification opened: m1"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void questionSharedToTheWechatTimeline() {
		startGame();
		skipStartedScreens();
		// Without WeChat installed, SendQuestion still answers 1 but toasts and starts nothing.
		assertEquals(1, AppPlatform.SendQuestion(42L, 1, 2, 3, 4, 5, "", "http://q.example/share?"));
		assertEquals("未安装微信", toast());
		assertNull(shadowOf(game).getNextStartedActivity());

		// Installing the package and a launcher activity lets the share go through. It starts a
		// send intent to the package, then the launcher.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(wechat);
		ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		ResolveInfo launcherInfo = new ResolveInfo();
		launcherInfo.activityInfo = new ActivityInfo();
		launcherInfo.activityInfo.packageName = launcher.getPackageName();
		launcherInfo.activityInfo.name = launcher.getClassName();
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), launcherInfo);
		AppPlatform.SendQuestion(42L, 1, 2, 3, 4, 5, "", "http://q.example/share?");
		Intent send = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", send.getPackage());
		// The link appends DBID, the five question ids joined by commas, and the URL-encoded title
		// as userdata to the given prefix.
		assertEquals("http://q.example/share?DBID=42&QID=1,2,3,4,5&userdata=" + Uri.encode("mt萌萌答--星河工作室出品"), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("mt萌萌答--星河工作室出品", send.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, send.getIntExtra("scene", -1));
		assertEquals(launcher, shadowOf(game).getNextStartedActivity().getComponent());

		// On a low-density screen the icon decodes at the thumbnail's 72x72 already.
		RuntimeEnvironment.setQualifiers("ldpi");
		AppPlatform.SendQuestion(42L, 1, 2, 3, 4, 5, "", "http://q.example/share?");
		assertEquals("com.tencent.mm", shadowOf(game).getNextStartedActivity().getPackage());
	}

	/** Without an activity the bridge answers its defaults. */
	@Test
	public void noActivityGivesDefaults() {
		// With no activity and no activity manager, the bridge falls back: one fixed identifier
		// for both ids, and 0 for memory, network and sharing.
		AppPlatform.content = null;
		AppPlatform.mActivityManager = null;
		assertEquals("112233445566", AppPlatform.GetUniqueIdentifier());
		assertEquals("112233445566", AppPlatform.GetUUID());
		assertEquals(0, AppPlatform.GetMem());
		assertEquals(0, AppPlatform.IsNetActive());
		assertEquals(0, AppPlatform.SendQuestion(1L, 1, 2, 3, 4, 5, "t", "u"));
	}

}
