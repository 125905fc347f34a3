/*
 * Drives the SDK's account flows as a player would. Each test starts the game or does a quick
 * login through the base class helpers, clicks and types on the SDK's screens, then checks the
 * account records held by the test server, the login id reported through ShadowAppReflect, and the
 * state the SDK saved in SharedPreferences, LJState and GlobalData. The singletons are shared
 * across steps, so tests reset ShadowAppReflect or set LJState by hand before the step that
 * depends on them.
 */
package com.zenranex.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenranex.sdk.Locojoyplatform;
import com.zenranex.sdk.R;
import com.zenranex.sdk.common.GlobalData;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.common.LJWindowManager;
import com.zenranex.sdk.util.MD5;

import java.lang.reflect.Field;

import org.cocos2dx.cpp.AppPlatform;
import org.cocos2dx.cpp.GameTestBase;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import Zenranex.ZenranexPlatform;
import standin.SdkServer;
import standin.ShadowAppReflect;

/** The SDK's account jobs, from the game's calls through the SDK's screens to the server stand-in. */
public class AccountJobsTest extends GameTestBase {

	@Test
	public void quickLoginThenTokenLogin() throws Exception {
		SdkServer.Account account = quickLogin();
		// 99 is the user type that LJState notes for a guest account created without registering.
		assertEquals(99, account.userType);
		assertEquals(MD5.getMD5(DEVICE_ID), account.password);
		// The token given to the game is Base64 JSON, and its platformid must equal the new
		// account's id.
		JSONObject session = new JSONObject(new String(Base64.decode(ShadowAppReflect.loginToken, Base64.NO_WRAP)));
		assertEquals(String.valueOf(account.id), session.getString("platformid"));
		assertEquals(account.name, savedUsers().getLatestLoginUser().accountName);
		assertEquals(String.valueOf(account.id), Locojoyplatform.getInstance().getUid());
		assertEquals(account.name, Locojoyplatform.getInstance().getNickName());
		assertTrue(Locojoyplatform.getInstance().isLoginSuccess());

		skipStartedScreens();
		// The login id from the first login is cleared here, so the wait below can pass only on
		// the token login.
		ShadowAppReflect.reset();
		AppPlatform.LoginGame();
		waitFor(() -> ShadowAppReflect.loginId != null);
		assertEquals(account.id, (long) ShadowAppReflect.loginId);
		// A successful token login is followed by the bind prompt screen.
		assertEquals(LJBindPromptActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// Replacing the saved token with one the server does not know must bring an error toast,
		// the login choice screen and no reported login.
		game.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).edit().putString("lj_token", "dead").commit();
		ShadowAppReflect.reset();
		AppPlatform.LoginGame();
		waitForToast("token不存在");
		open(LJCheckLoginActivity.class);
		assertNull(ShadowAppReflect.loginId);
	}

	@Test
	public void registerThenLogin() {
		startGame();
		AppPlatform.LoginGame();
		click(open(LJCheckLoginActivity.class), 20005);
		LJRegisterActivity register = open(LJRegisterActivity.class);
		click(register, 20001);
		// The terms page reached from registration must open with the community terms text.
		assertTrue(text(open(LJCommunityActivity.class), R.id.lj_community_des).startsWith("卓越服务社区条款"));
		// The name field is already filled on the register screen, and the test keeps whatever
		// name it holds.
		String name = text(register, R.id.lj_register_et_username);
		type(register, R.id.lj_register_et_secret, "secret1");
		click(register, 20003);
		waitForToast("注册成功");
		// The server stores only the MD5 of the password.
		assertEquals(MD5.getMD5("secret1"), server.accounts.get(name).password);

		LJLoginActivity login = open(LJLoginActivity.class);
		// After registering, the login screen is filled in with the new name.
		assertEquals(name, text(login, R.id.lj_et_username));
		type(login, R.id.lj_et_secret, "wrong12");
		click(login, 20001);
		waitForToast("密码错误");
		type(login, R.id.lj_et_username, "");
		click(login, 20001);
		// The test reads the toast without waiting, so an empty name is rejected on the device
		// before any request is sent.
		assertEquals(login.getString(R.string.lj_password_req1), toast());

		click(login, 20003);
		AlertDialog accounts = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView list = accounts.findViewById(R.id.lj_accountname_listview);
		// The saved-accounts dialog lists just the one registered account, and picking it refills
		// the name field.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(name, text(login, R.id.lj_et_username));
		type(login, R.id.lj_et_secret, "secret1");
		click(login, 20001);
		waitFor(() -> ShadowAppReflect.loginId != null);
		assertEquals(server.accounts.get(name).id, (long) ShadowAppReflect.loginId);
	}

	@Test
	public void qqLoginThroughTheLoginPage() {
		startGame();
		AppPlatform.LoginGame();
		click(open(LJCheckLoginActivity.class), 20003);
		waitForScreen();
		LJThirdLoginActivity third = open(LJThirdLoginActivity.class);
		WebView web = third.findViewById(R.id.lj_third_login_webview);
		// The QQ choice loads the third-party login page with type=2.
		assertEquals("http://sdk.example/pages/ThirdParty/login.html?type=2", shadowOf(web).getLastLoadedUrl());
		// Feeds the web client a redirect to the QQ success URL carrying a code; the SDK must
		// catch it and complete a login.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LJThirdLoginActivity.QQ_LOGIN_SUCCESS + "?state=s1&code=qq777");
		waitFor(() -> ShadowAppReflect.loginId != null);
		// An account created through QQ carries user type 4.
		assertEquals(4, account(ShadowAppReflect.loginId).userType);
	}

	@Test
	public void bindThenUnbindPhone() {
		SdkServer.Account account = quickLogin();
		waitForScreen();
		click(open(LJBindPromptActivity.class), 20001);
		LJBindActivity bind = open(LJBindActivity.class);
		type(bind, R.id.lj_et_number, "13800138000");
		click(bind, 20000);
		waitForToast("获取验证码成功");
		// Picks a code that always differs from the one sent, so the server must answer that the
		// code does not exist.
		type(bind, R.id.lj_et_code, server.lastSmsCode.equals("111111") ? "222222" : "111111");
		click(bind, 20001);
		waitForToast("验证码不存在");
		type(bind, R.id.lj_et_code, server.lastSmsCode);
		click(bind, 20001);
		waitForToast("绑定成功");
		assertEquals("13800138000", account.mobile);
		// A successful bind sets the phone on the account and marks the saved user as bound.
		assertTrue(savedUsers().getLatestLoginUser().isBind);

		click(launch(LJMoreActivity.class), 20001);
		LJPassManageActivity manage = open(LJPassManageActivity.class);
		// Once the account is bound, the password management screen offers unbinding.
		assertEquals("解除绑定", text(manage, R.id.lj_tv_isbind));
		click(manage, 20002);
		LJUnboundActivity unbind = open(LJUnboundActivity.class);
		type(unbind, R.id.lj_et_number, "13800138000");
		click(unbind, 20000);
		waitForToast("获取验证码成功");
		type(unbind, R.id.lj_et_code, server.lastSmsCode);
		click(unbind, 20001);
		waitForToast("解除绑定成功");
		// Unbinding leaves an empty string as the account's phone.
		assertEquals("", account.mobile);
	}

	@Test
	public void findPasswordBySmsThenLogin() {
		SdkServer.Account account = registeredAccount("abc123", "13900139000");
		startGame();
		// Another account was the last one logged in; its stored password must stay.
		game.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).edit()
				.putString("lj_accountname", "other1").putString("lj_password", MD5.getMD5("otherpass")).commit();
		AppPlatform.LoginGame();
		click(open(LJCheckLoginActivity.class), 20004);
		LJLoginActivity login = open(LJLoginActivity.class);
		type(login, R.id.lj_et_username, "abc123");
		click(login, 20004);
		LJFindPassWordActivity find = open(LJFindPassWordActivity.class);
		// The recovery screen is filled in with the account name typed on the login screen.
		assertEquals("abc123", text(find, R.id.lj_et_account));
		type(find, R.id.lj_enter_phoneCode, "13900139000");
		click(find, 20001);
		waitForToast("获取验证码成功");
		type(find, R.id.lj_et_phone_code, server.lastSmsCode);
		type(find, R.id.lj_et_new_password, "newpass1");
		click(find, 20002);
		waitForToast("密码修改成功");
		assertEquals(MD5.getMD5("newpass1"), account.password);
		assertEquals(MD5.getMD5("otherpass"), game.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).getString("lj_password", ""));

		// The login screen is still open after recovery, and the new password must now log in.
		type(login, R.id.lj_et_secret, "newpass1");
		click(login, 20001);
		waitFor(() -> ShadowAppReflect.loginId != null);

		// A reset while logged in changes the password of the same account again.
		LJResetPasswordActivity reset = launch(LJResetPasswordActivity.class);
		type(reset, R.id.lj_et_reset_password_1, "abc1234");
		type(reset, R.id.lj_et_reset_password_2, "abc1234");
		click(reset, 20001);
		waitForToast("密码修改成功");
		assertEquals(MD5.getMD5("abc1234"), account.password);
	}

	@Test
	public void accountCentre() {
		SdkServer.Account account = quickLogin();
		LJMoreActivity more = launch(LJMoreActivity.class);
		click(more, 20000);
		LJUserInfoActivity info = open(LJUserInfoActivity.class);
		type(info, R.id.lj_et_nickname, "小萌");
		click(info, 20001);
		waitForToast("信息修改成功");
		// The nickname is stored as Base64, so it is decoded before the comparison.
		assertEquals("小萌", new String(Base64.decode(account.nickname, Base64.NO_WRAP)));

		click(more, 20001);
		click(open(LJPassManageActivity.class), 20001);
		LJUpdatePasswordActivity first = open(LJUpdatePasswordActivity.class);
		// The guest's first password change hides the old-password field; after it succeeds utype
		// becomes 1, so the second change asks for the old password and rejects a wrong one.
		assertEquals(View.GONE, first.findViewById(R.id.lj_update_old_password_layout).getVisibility());
		type(first, R.id.lj_et_new_password, "pass1234");
		type(first, R.id.lj_et_new_password_2, "pass1234");
		click(first, 20001);
		waitForToast("密码修改成功");
		assertEquals(MD5.getMD5("pass1234"), account.password);
		assertEquals(1, LJState.getInstance().getUtype());
		LJUpdatePasswordActivity second = launch(LJUpdatePasswordActivity.class);
		type(second, R.id.lj_et_old_password, "notmine");
		type(second, R.id.lj_et_new_password, "pass5678");
		type(second, R.id.lj_et_new_password_2, "pass5678");
		click(second, 20001);
		waitForToast("旧密码错误，无法修改");

		click(more, 20003);
		LJConsumeRechargeActivity records = open(LJConsumeRechargeActivity.class);
		click(records, 20000);
		LJRechargeRecordActivity recharges = open(LJRechargeRecordActivity.class);
		waitFor(() -> recharges.findViewById(R.id.lj_recharge_text).getVisibility() == View.VISIBLE);
		assertEquals("暂无充值记录", text(recharges, R.id.lj_recharge_text));
		// Adding an entry to payLog makes the next record list show one row in place of the empty
		// text.
		account.payLog.add(new JSONObject(java.util.Map.of("coin", 100, "money", 1000, "date", 1700000000L)));
		click(records, 20000);
		ListView list = open(LJRechargeRecordActivity.class).findViewById(R.id.lj_recharge_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());

		click(more, 20008);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("注销成功");
		// Confirming logout in the account centre ends the process and leaves state at 0.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals(0, LJState.getInstance().getState());
	}

	@Test
	public void logoutFromTheGame() {
		quickLogin();
		String token = game.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).getString("lj_token", "");
		ZenranexPlatform.getInstance().Logout();
		waitFor(() -> LJState.getInstance().getState() == 0);
		// Logout from the game empties GlobalData along with LJState.
		assertEquals("", GlobalData.getInstance().getAppId());
		ShadowAppReflect.reset();
		game.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).edit().putString("lj_token", token).commit();
		// State is set back to 1 (init succeeded) so LoginGame goes ahead, and the old token must
		// then be rejected.
		LJState.getInstance().setState(1);
		AppPlatform.LoginGame();
		waitForToast("token不存在");
	}

	@Test
	public void bindQqToTheAccount() {
		quickLogin();
		click(launch(LJMoreActivity.class), 20001);
		LJPassManageActivity manage = open(LJPassManageActivity.class);
		click(manage, 20003);
		waitForScreen();
		LJThirdLoginActivity third = open(LJThirdLoginActivity.class);
		// Binding QQ reuses the third-party login screen with its own title.
		assertEquals("绑定QQ", text(third, R.id.lj_bar_center_textview));
		WebView web = third.findViewById(R.id.lj_third_login_webview);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LJThirdLoginActivity.QQ_LOGIN_SUCCESS + "?code=qq888&state=s1");
		waitForToast("绑定成功");

		skipStartedScreens();
		// Type 4 marks a third-party user, so the bind button only shows a toast and starts no
		// screen.
		LJState.getInstance().setUtype(4);
		click(manage, 20004);
		assertEquals("您是第三方登入用户，不可在绑定QQ或者新浪微博！", toast());
		assertNull(shadowOf(manage).getNextStartedActivity());
	}

	@Test
	public void checkBindAndCommunityPages() throws Exception {
		startGame();
		LJCheckBindActivity check = launch(LJCheckBindActivity.class);
		// On the check-bind screen, one button opens binding and the other just closes the screen.
		assertEquals(check.getString(R.string.lj_binding), text(check, 20001));
		click(check, 20001);
		assertTrue(check.isFinishing());
		open(LJBindActivity.class);
		LJCheckBindActivity later = launch(LJCheckBindActivity.class);
		click(later, 20002);
		assertTrue(later.isFinishing());

		LJSheQuWebViewActivity community = launch(LJSheQuWebViewActivity.class);
		String url = shadowOf((WebView) community.findViewById(R.id.lj_shequwebview)).getLastLoadedUrl();
		// Takes the text between &data= and &sign=; the community URL must carry it as readable
		// JSON, signed as MD5 of app key, app id and that text, with the device IP inside.
		String data = url.substring(url.indexOf("&data=") + 6, url.indexOf("&sign="));
		assertTrue(url.startsWith("http://bbs.sdk.example/entrance.php?appid=YOUR_APP_ID&data="));
		assertTrue(url.endsWith("&sign=" + MD5.getMD5("YOUR_APP_KEY" + "YOUR_APP_ID" + data)));
		assertEquals(GlobalData.getInstance().getIp(), new JSONObject(data).getString("ip"));
	}

	@Test
	public void floatingButton() throws Exception {
		startGame();
		// The floating button shows while the game runs and hides on pause.
		assertTrue(LJWindowManager.getInstance().isShow());
		gameController.pause();
		assertFalse(LJWindowManager.getInstance().isShow());
		gameController.resume();
		skipStartedScreens();
		// Before login a tap opens the login screen; with state 3 the same tap opens the account
		// centre.
		tapFloatingButton();
		open(LJLoginActivity.class);
		LJState.getInstance().setState(3);
		tapFloatingButton();
		open(LJMoreActivity.class);
	}

	@Test
	public void backOnLoginChoiceFailsTheLogin() {
		startGame();
		AppPlatform.LoginGame();
		LJCheckLoginActivity choice = open(LJCheckLoginActivity.class);
		choice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on the login choice screen logs a failed login and reports no login id.
		assertTrue(logged("SDK", "login fail"));
		assertNull(ShadowAppReflect.loginId);
	}

	/**
	 * Reads the private mFloatView by reflection, then sends a down and an up at the same point 10
	 * ms apart with no move in between.
	 */
	private void tapFloatingButton() throws Exception {
		Field field = LJWindowManager.class.getDeclaredField("mFloatView");
		field.setAccessible(true);
		View button = (View) field.get(LJWindowManager.getInstance());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 20, 20, 0));
	}

	/**
	 * Puts an account straight into the server's map with id 20001, a phone and password MD5 of
	 * oldpass1, so recovery tests start from an existing user.
	 */
	private SdkServer.Account registeredAccount(String name, String mobile) {
		SdkServer.Account account = new SdkServer.Account();
		account.id = 20001;
		account.name = name;
		account.password = MD5.getMD5("oldpass1");
		account.nickname = "";
		account.mobile = mobile;
		server.accounts.put(name, account);
		return account;
	}

	/**
	 * Reloads the users from storage on every call, so the result shows what the SDK last wrote.
	 */
	private static LJUserCollection savedUsers() {
		LJUserCollection users = new LJUserCollection();
		users.initFromFile(RuntimeEnvironment.getApplication());
		return users;
	}
}
