/*
 * Unit-checks the helpers beneath the SDK's screens without starting the game. It covers AF's
 * input rules and Base64 helpers, LJUserCollection's saved-account list, and JsonUtils and BaseRsq
 * defaults on missing or malformed data. It also checks record parsing with adapter lines, the
 * session string, and LJLog's levels and log file. Each test builds its own objects on the
 * Robolectric application context, and the storage state set through ShadowEnvironment decides
 * where files go.
 */
package com.zenranex.sdk.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.sdk.BaseZenranexSDK;
import com.zenranex.sdk.R;
import com.zenranex.sdk.adapter.LJConsumeRecordAdapter;
import com.zenranex.sdk.adapter.LJRechargeRecordAdapter;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.common.LJUserInfo;
import com.zenranex.sdk.server.BaseRsq;
import com.zenranex.sdk.server.ConsumeRecod;
import com.zenranex.sdk.server.RechargeRecod;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.JsonUtils;
import com.zenranex.sdk.util.LJLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The rules under the SDK's jobs, against its own classes. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void accountAndInputChecks() {
		// Account names need a letter and a digit, contain letters and digits only, and run 4 to
		// 50 characters. ab1 has 3 and fails; a plus 49 ones has 50 and passes, while a plus 50
		// ones fails.
		assertTrue(AF.isValidAccountName("abc1"));
		assertFalse(AF.isValidAccountName("abcd"));
		assertFalse(AF.isValidAccountName("1234"));
		assertFalse(AF.isValidAccountName("ab1"));
		assertTrue(AF.isValidAccountName("a" + "1".repeat(49)));
		assertFalse(AF.isValidAccountName("a" + "1".repeat(50)));
		assertFalse(AF.isValidAccountName("abc_1"));
		// Mobile numbers must be 11 digits; 13 passes as a start and 12 does not. An email needs a
		// dot in its domain, and isNumber takes digits only, with no sign or decimal point.
		assertTrue(AF.isMobile("13800138000"));
		assertFalse(AF.isMobile("12800138000"));
		assertFalse(AF.isMobile("1380013800"));
		assertTrue(AF.isEmail("player.one@mail.example.com"));
		assertFalse(AF.isEmail("player@example"));
		assertTrue(AF.isNumber("0123"));
		assertFalse(AF.isNumber("-1"));
		assertFalse(AF.isNumber("1.5"));
		// isValidString needs a non-empty run of letters and digits with no spaces, and checkRex
		// answers false for null input.
		assertTrue(AF.isValidString("Ab12"));
		assertFalse(AF.isValidString(""));
		assertFalse(AF.isValidString("ab 12"));
		assertFalse(AF.checkRex(null, ".*"));
		// Generated names are joy plus 8 digits, which the account-name rule itself accepts.
		String name = AF.productUserName();
		assertTrue(name, name.matches("joy\\d{8}"));
		assertTrue(AF.isValidAccountName(name));
		// baseEncode and baseDecode round-trip UTF-8 text, and a 100-character input is encoded
		// without line breaks.
		assertEquals("卓越 sdk", AF.baseDecode(AF.baseEncode("卓越 sdk")));
		assertFalse(AF.baseEncode("x".repeat(100)).contains("\n"));
	}

	@Test
	public void savedAccounts() {
		LJUserCollection users = new LJUserCollection();
		// Twelve users are added, then user5 again. The list keeps 10, so user0 and user1 drop out
		// and user5 moves to the end as the latest login.
		for (int i = 0; i < 12; i++) {
			users.addAllUser(user("user" + i));
		}
		users.addAllUser(user("user5"));
		// Updates are keyed by account name here and change only user7, while user8 keeps the
		// values set by user().
		users.updateUserById("user7", "newpass");
		users.updateUserBindById("user7", true);
		users.updateUserTypeById("user7", "1");
		users.updateUserNicknamedById("user7", "七");
		// Even with external storage mounted, saving must not write the account file under the
		// external .ljsdk path. The list is then read back through initFromFile.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		users.saveToFile(context);
		assertFalse(new File(Environment.getExternalStorageDirectory(), ".ljsdk/.userinfo/zenranex_user.cfg").exists());

		LJUserCollection read = new LJUserCollection();
		read.initFromFile(context);
		assertEquals(10, read.getAllUser().size());
		assertNull(read.getUserById("user0"));
		assertNull(read.getUserById("user1"));
		assertEquals("user2", read.getAllUser().get(0).accountName);
		assertEquals("user5", read.getAllUser().get(9).accountName);
		// Only the last added user keeps LatestLogin, although user() sets it true for each one.
		assertEquals("user5", read.getLatestLoginUser().accountName);
		assertFalse(read.getUserById("user11").LatestLogin);
		LJUserInfo seven = read.getUserById("user7");
		assertEquals("newpass", seven.Passwd);
		assertTrue(seven.isBind);
		assertEquals("1", seven.userType);
		assertEquals("七", seven.NickName);
		LJUserInfo eight = read.getUserById("user8");
		assertEquals("pw", eight.Passwd);
		assertFalse(eight.isBind);
		assertEquals("99", eight.userType);
	}

	@Test
	public void jsonReadsAndServerCodes() throws Exception {
		// Missing keys, wrong types and empty strings read as 0, an empty string or null instead
		// of throwing, and a null object reads as 0.
		JSONObject json = new JSONObject("{\"code\":1,\"n\":\"x\"}");
		assertEquals(0, JsonUtils.geti(json, "missing"));
		assertEquals("", JsonUtils.gets(json, "missing"));
		assertEquals(0L, JsonUtils.getl(json, "missing"));
		assertEquals(0, JsonUtils.geti(json, "n"));
		assertEquals(0f, JsonUtils.getf(new JSONObject("{\"f\":\"\"}"), "f"), 0f);
		assertNull(JsonUtils.getArr(json, "missing"));
		assertNull(JsonUtils.str2JsonObj("not json"));
		assertNull(JsonUtils.str2JsonObj(""));
		assertEquals(0, JsonUtils.geti(null, "code"));
		// A body that is not JSON leaves BaseRsq at code 0 with an empty message, while a JSON
		// body fills both fields.
		BaseRsq failed = new BaseRsq();
		failed.parse("<html>502</html>");
		assertEquals(0, failed.code);
		assertEquals("", failed.message);
		BaseRsq ok = new BaseRsq();
		ok.parse("{\"code\":5,\"message\":\"token不存在\"}");
		assertEquals(5, ok.code);
		assertEquals("token不存在", ok.message);
	}

	@Test
	public void recordsAndTheirLines() throws Exception {
		// Record dates arrive in seconds and are formatted in the default time zone, so the
		// expected text is built the same way. Money 1050 is in hundredths and reads as 10.5.
		ConsumeRecod buy = new ConsumeRecod(new JSONObject("{\"pname\":\"月卡\",\"pnum\":2,\"coin\":250,\"date\":1700000000}"));
		RechargeRecod pay = new RechargeRecod(new JSONObject("{\"coin\":100,\"money\":1050,\"date\":1700000000}"));
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1700000000L * 1000));
		assertEquals(date, buy.date);
		assertEquals(date, pay.date);
		assertEquals(10.5, pay.money, 0);
		FrameLayout parent = new FrameLayout(context);
		// Each adapter's line is built from its record's fields: product, count and coins for a
		// purchase, and yuan and coins for a recharge.
		TextView buyLine = new LJConsumeRecordAdapter(context, Collections.singletonList(buy)).getView(0, null, parent).findViewById(R.id.lj_cr_desc);
		assertEquals("购买月卡2个,消费250卓越币", buyLine.getText().toString());
		TextView payLine = new LJRechargeRecordAdapter(context, Collections.singletonList(pay)).getView(0, null, parent).findViewById(R.id.lj_rr_desc);
		assertEquals("充值10.5元，获得100卓越币", payLine.getText().toString());
	}

	@Test
	public void sessionForTheGame() throws Exception {
		// getSession is called with no context or listeners. It Base64-encodes, without wrapping,
		// a JSON object of 11 fields, and the empty fourth argument appears as the empty avatar.
		String session = new BaseZenranexSDK(null, null, null, null).getSession("zenranex", "app1", "10001", "", "1700000000", "sig");
		JSONObject json = new JSONObject(new String(Base64.decode(session, Base64.NO_WRAP), StandardCharsets.UTF_8));
		assertEquals(11, json.length());
		assertEquals("zenranex", json.getString("channel"));
		assertEquals("app1", json.getString("appid"));
		assertEquals("10001", json.getString("platformid"));
		assertEquals("1700000000", json.getString("logintime"));
		assertEquals("sig", json.getString("sign"));
		assertEquals("", json.getString("avatar"));
	}

	@Test
	public void logLevelsAndLogFile() throws Exception {
		// LJLog maps VERBOSE through ERROR to the matching Log level in order and logs nothing for
		// ASSERT, so 6 calls give 5 entries.
		ShadowLog.clear();
		int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT};
		for (int level : levels) {
			LJLog.log("LJTEST", "level " + level, level);
		}
		assertEquals(5, ShadowLog.getLogsForTag("LJTEST").size());
		for (int i = 0; i < 5; i++) {
			assertEquals(levels[i], ShadowLog.getLogsForTag("LJTEST").get(i).type);
		}

		// With external storage removed, the log goes to the app's files directory and each write
		// appends to it. Once storage is mounted, writes go to the external storage root.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		LJLog.writeLog2Card(context, "first;");
		LJLog.writeLog2Card(context, "second;");
		assertEquals("first;second;", read(new File(context.getFilesDir(), "zenranex_sdk.log")));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LJLog.writeLog2Card(context, "card");
		assertEquals("card", read(new File(Environment.getExternalStorageDirectory(), "zenranex_sdk.log")));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Every test user starts with password pw, type 99 and LatestLogin set, so the checks can tell
	 * updated fields from defaults.
	 */
	private static LJUserInfo user(String name) {
		LJUserInfo user = new LJUserInfo();
		user.accountName = name;
		user.Passwd = "pw";
		user.accountId = "1";
		user.userType = "99";
		user.NickName = "";
		user.LatestLogin = true;
		return user;
	}
}
