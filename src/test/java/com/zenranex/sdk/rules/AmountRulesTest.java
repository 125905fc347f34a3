/*
 * Checks LJInputAmountActivity's arithmetic on a screen built with an amount still to pay. It
 * covers the coins shown for a typed amount, the prompt about a shortfall or surplus, and whether
 * Next (id 20002) is enabled. The asserted numbers fit coins = amount * 100 / rate, truncated: at
 * rate 30, 10 gives 33 and 30 gives 100.
 */
package com.zenranex.sdk.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.activity.LJInputAmountActivity;
import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.LJConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LJInputAmountActivity's rules: the coins an amount buys, the prompt, and when Next is enabled. */
@RunWith(RobolectricTestRunner.class)
public class AmountRulesTest {

	@Test
	public void amountAgainstWhatIsToPay() {
		// At rate 30 with 25.5 to pay, an amount of 10 falls short, so the prompt warns and Next
		// stays disabled.
		CoinInfo.getInstance().setRate(30);
		LJInputAmountActivity screen = open(25.5);
		EditText input = screen.findViewById(R.id.lj_check_amount_input);
		TextView coins = screen.findViewById(R.id.lj_check_amount_input_label);
		TextView prompt = screen.findViewById(R.id.lj_check_amount_label);
		View next = screen.findViewById(20002);

		input.setText("10");
		assertEquals("(33个卓越币)", coins.getText().toString());
		assertEquals("您支付的金额低于待支付金额，无法购买该商品", prompt.getText().toString());
		assertFalse(next.isEnabled());

		// An amount of 30 pays 4.5 more than needed. The prompt shows that surplus converted as
		// 4.5 * 100 / 30 = 15.0 coins.
		input.setText("30");
		assertEquals("(100个卓越币)", coins.getText().toString());
		assertEquals("多出的4.5元将转换成15.0个卓越币自动存入您的账户", prompt.getText().toString());
		assertTrue(next.isEnabled());

		// When the amount equals what is to pay (26 at rate 10, giving 260 coins), the prompt is
		// hidden and Next is enabled. An empty input counts as 0 coins.
		CoinInfo.getInstance().setRate(10);
		screen = open(26);
		input = screen.findViewById(R.id.lj_check_amount_input);
		input.setText("26");
		assertEquals(View.GONE, screen.findViewById(R.id.lj_check_amount_label).getVisibility());
		assertTrue(screen.findViewById(20002).isEnabled());
		assertEquals("(260个卓越币)", ((TextView) screen.findViewById(R.id.lj_check_amount_input_label)).getText().toString());
		input.setText("");
		assertEquals("(0个卓越币)", ((TextView) screen.findViewById(R.id.lj_check_amount_input_label)).getText().toString());
	}

	private static LJInputAmountActivity open(double needAmount) {
		// The intent carries the extras the payment screen passes on: pay mode, the way's label
		// and code, and the amount to pay as a double.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LJInputAmountActivity.class)
				.putExtra("payMode", 1).putExtra("payWay", "支付宝").putExtra("needAmount", needAmount)
				.putExtra("payWayRs", LJConstant.PAYWAY.ALIPAY);
		return Robolectric.buildActivity(LJInputAmountActivity.class, intent).setup().get();
	}
}
