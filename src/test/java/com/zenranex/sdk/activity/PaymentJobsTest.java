package com.zenranex.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.android.app.pay.PayTask;
import com.mokredit.payment.MktPayment;
import com.zenranex.sdk.BaseZenranexSDK;
import com.zenranex.sdk.Locojoyplatform;
import com.zenranex.sdk.PayListener;
import com.zenranex.sdk.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppPlatform;
import org.cocos2dx.cpp.GameTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import Zenranex.ZenranexPlatform;
import standin.SdkServer;
import standin.ShadowAppReflect;

/** Payment and recharge, from the game's pay call through the SDK's screens, against the stand-ins. */
public class PaymentJobsTest extends GameTestBase {

	@Test
	public void payWithCoins() {
		// The account starts with 100 coins, so the 60-coin product can be paid from the balance
		// and the flow reaches the order confirmation screen instead of the payment-way screen.
		SdkServer.Account account = quickLogin();
		account.coins = 100;
		LJOrderConfirmActivity confirm = pay("101", LJOrderConfirmActivity.class);
		assertEquals("60钻石", text(confirm, R.id.lj_confirm_order_product_name));
		assertEquals("60", text(confirm, R.id.lj_confirm_order_product_amount));
		assertEquals(account.name, text(confirm, R.id.lj_confirm_order_current_account));
		// Clicking view 20001 on the confirm screen pays from the balance: 100 − 60 leaves 40
		// coins, and the game is told of order G1.
		click(confirm, 20001);
		waitFor(() -> ShadowAppReflect.payOrder != null);
		assertEquals("G1", ShadowAppReflect.payOrder);
		assertEquals(40, account.coins);
		assertEquals("101", Locojoyplatform.getInstance().getProductId());
		// The SDK keeps the last product id and an order number, and the number must begin with S.
		assertTrue(Locojoyplatform.getInstance().getOrderNo().startsWith("S"));
		LJPaySuccessActivity success = open(LJPaySuccessActivity.class);
		assertEquals("购买成功", text(success, R.id.lj_bar_center_textview));
		click(success, 20001);
		// The consume record list loads after the screen opens, so the test waits for its adapter
		// before counting the one purchase.
		ListView list = open(LJConsumeRecordActivity.class).findViewById(R.id.lj_consume_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void payTheDifferenceByAlipayUnpaid() {
		// Without coins the balance falls short, so the flow ends on the payment description
		// screen, whose amount is the price converted as 60 * RATE / 100.0.
		quickLogin();
		LJPaymentDesActivity payment = pay("101", LJPaymentDesActivity.class);
		assertEquals(String.valueOf(60 * SdkServer.RATE / 100.0), text(payment, R.id.lj_need_payment_label));
		LJInputAmountActivity amount = chooseWay(payment, 0);
		// With 5 typed, Next (id 20002) is disabled because the amount is below what is to pay. An
		// empty input leaves Next clickable, but it only toasts a prompt. Typing 6 enables it.
		type(amount, R.id.lj_check_amount_input, "5");
		assertFalse(amount.findViewById(20002).isEnabled());
		type(amount, R.id.lj_check_amount_input, "");
		click(amount, 20002);
		assertEquals("请输入你要充值的金额", toast());
		type(amount, R.id.lj_check_amount_input, "6");
		assertTrue(amount.findViewById(20002).isEnabled());
		click(amount, 20002);
		waitForScreen();
		open(LJAliPayCheckWayActivity.class);
		assertEquals("购买失败", text(open(LJPayFailActivity.class), R.id.lj_faile_label));
		assertEquals("600", server.recharges.values().iterator().next().optString("charge"));
		// Without PaidAlipay no success comes back from PayTask, so the SDK shows the fail screen,
		// logs a failed pay and never hands the game an order.
		assertTrue(logged("SDK", "pay fail "));
		assertNull(ShadowAppReflect.payOrder);
	}

	@Test
	@Config(shadows = PaidAlipay.class)
	public void paidAlipayBuysTheProduct() {
		// PaidAlipay credits this account. The credited coins must cover the 60-coin product
		// exactly, since the account ends at 0.
		PaidAlipay.account = quickLogin();
		LJInputAmountActivity amount = chooseWay(pay("101", LJPaymentDesActivity.class), 0);
		type(amount, R.id.lj_check_amount_input, "6");
		click(amount, 20002);
		waitForScreen();
		open(LJAliPayCheckWayActivity.class);
		waitFor(() -> ShadowAppReflect.payOrder != null);
		assertEquals("G1", ShadowAppReflect.payOrder);
		assertEquals(0, PaidAlipay.account.coins);
	}

	@Test
	public void mo9FinishesUnpaid() {
		quickLogin();
		// Position 1 of the pay-way grid leads to the mo9 screen, which starts MktPayment for a
		// result.
		LJInputAmountActivity amount = chooseWay(pay("101", LJPaymentDesActivity.class), 1);
		type(amount, R.id.lj_check_amount_input, "6");
		click(amount, 20002);
		waitForScreen();
		LJMO9PayActivity mo9 = open(LJMO9PayActivity.class);
		ShadowActivity.IntentForResult started = shadowOf(mo9).getNextStartedActivityForResult();
		// MktPayment, built from the intent the mo9 screen started, finishes at once without
		// paying. Its result code is fed back to the mo9 screen, which must then open the fail
		// screen.
		Activity payment = Robolectric.buildActivity(MktPayment.class, started.intent).setup().get();
		assertTrue(payment.isFinishing());
		shadowOf(mo9).receiveResult(started.intent, shadowOf(payment).getResultCode(), null);
		assertEquals("购买失败", text(open(LJPayFailActivity.class), R.id.lj_bar_center_textview));
		assertNull(ShadowAppReflect.payOrder);
	}

	@Test
	public void rechargeFromTheAccountCentre() {
		quickLogin();
		// Recharge starts from the account centre: id 20002 there runs the balance query and then
		// the payment screen titled for recharge, with no product.
		LJMoreActivity more = launch(LJMoreActivity.class);
		click(more, 20002);
		open(LJInitPayActivity.class);
		waitForScreen();
		LJPaymentDesActivity payment = open(LJPaymentDesActivity.class);
		assertEquals("充值", text(payment, R.id.lj_bar_center_textview));
		LJInputAmountActivity amount = chooseWay(payment, 0);
		// The amount screen preselects 10 and the first grid item, and a typed amount above 5000
		// is cut to 5000.
		assertEquals("10", text(amount, R.id.lj_check_amount_input));
		GridView grid = amount.findViewById(R.id.lj_grid_check_amount);
		assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.lj_amount_item_label).isSelected());
		type(amount, R.id.lj_check_amount_input, "6000");
		assertEquals("5000", text(amount, R.id.lj_check_amount_input));
		click(amount, 20002);
		waitForScreen();
		open(LJAliPayCheckWayActivity.class);
		LJPayFailActivity fail = open(LJPayFailActivity.class);
		assertEquals("充值失败", text(fail, R.id.lj_faile_label));
		// Id 20003 on the account centre leads to the records screen, where id 20000 opens the
		// recharge list. That list must show its empty-state text after the failed recharge.
		click(more, 20003);
		click(open(LJConsumeRechargeActivity.class), 20000);
		LJRechargeRecordActivity records = open(LJRechargeRecordActivity.class);
		waitFor(() -> "暂无充值记录".equals(text(records, R.id.lj_recharge_text)));
	}

	@Test
	public void payBeforeLoginIsRefused() {
		// The game is started without logging in, so pay must toast, log a failed pay and start no
		// SDK screen.
		startGame();
		skipStartedScreens();
		AppPlatform.pay("101", "60钻石", "cb");
		waitForToast("Zenranex SDK没有登入");
		assertTrue(logged("SDK", "pay fail "));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void backOnThePaymentScreenReportsZero() {
		quickLogin();
		LJPaymentDesActivity payment = pay("101", LJPaymentDesActivity.class);
		// Pressing back on the payment screen must report a failed pay to the game.
		payment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(logged("SDK", "pay fail "));
	}

	@Test
	public void refusedBalanceQueryEndsThePayment() {
		quickLogin();
		// An unknown token stored in the SDK's preferences makes the balance query fail. The
		// balance screen then finishes itself, toasts, reports a failed pay and starts nothing.
		game.getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).edit().putString("lj_token", "dead").commit();
		skipStartedScreens();
		AppPlatform.pay("101", "unit", "callback");
		waitForScreen();
		LJInitPayActivity balance = open(LJInitPayActivity.class);
		waitFor(balance::isFinishing);
		assertEquals("请求失败", toast());
		assertTrue(logged("SDK", "pay fail "));
		assertNull(shadowOf(balance).getNextStartedActivity());
	}

	@Test
	public void orderRequestWithoutAnOrderFailsThePayment() throws Exception {
		quickLogin();
		List<String> failed = new ArrayList<>();
		// The SDK's private pay listener is swapped by reflection so that each onPayFailed call
		// can be counted.
		Field listener = BaseZenranexSDK.class.getDeclaredField("mPayListener");
		listener.setAccessible(true);
		listener.set(ZenranexPlatform.getInstance().getSdk(), new PayListener() {
			@Override
			public void onPaySuccess(String orderID) {
			}

			@Override
			public void onPayFailed(String orderID) {
				failed.add(orderID);
			}
		});
		skipStartedScreens();
		// Product 999 brings back no order, which is the first failure. Stopping the server makes
		// the second request fail too, and neither path may start a screen.
		AppPlatform.pay("999", "unit", "callback");
		waitFor(() -> failed.size() == 1);
		server.stop();
		AppPlatform.pay("101", "unit", "callback");
		waitFor(() -> failed.size() == 2);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	/** The game asks to pay for a product; the SDK's screens run up to the given one. */
	private <T extends Activity> T pay(String product, Class<T> screen) {
		// skipStartedScreens runs first so that the screens opened afterwards are the ones this
		// pay call starts. The balance query screen comes first, and the wait after it lets its
		// request answer before the next screen is taken.
		skipStartedScreens();
		AppPlatform.pay(product, "unit", "callback");
		waitForScreen();
		open(LJInitPayActivity.class);
		waitForScreen();
		return open(screen);
	}

	private LJInputAmountActivity chooseWay(LJPaymentDesActivity payment, int position) {
		// performItemClick with a null view is enough to reach the grid's item listener. The
		// position picks the way: 0 leads to Alipay and 1 to mo9 in these tests.
		GridView ways = payment.findViewById(R.id.lj_grid_pay);
		ways.performItemClick(null, position, position);
		return open(LJInputAmountActivity.class);
	}

	/** Test code alone: Alipay answers paid, and the payment credits the account at the server stand-in. */
	@Implements(PayTask.class)
	public static class PaidAlipay {
		/**
		 * The test sets this before paying. It is static because Robolectric creates the shadow
		 * itself.
		 */
		static SdkServer.Account account;

		@RealObject
		private PayTask real;

		@Implementation
		protected void pay(String url) throws Exception {
			// Everything after charge= is taken as the amount, so charge must be the last
			// parameter of the URL. charge=600 gives 600, and 600 / RATE coins are credited before
			// success is reported.
			int fen = Integer.parseInt(url.substring(url.indexOf("charge=") + 7));
			account.coins += fen / SdkServer.RATE;
			// The PayTask's private listener and context are read by reflection, and the listener
			// is then called with result 9000.
			Field listener = PayTask.class.getDeclaredField("listener");
			listener.setAccessible(true);
			Field context = PayTask.class.getDeclaredField("context");
			context.setAccessible(true);
			((PayTask.OnPayListener) listener.get(real)).onPaySuccess((Context) context.get(real), "9000", "paid", "");
		}
	}
}
