/*
 * Smoke-tests the SDK's screens. Each activity is built through Robolectric's create, start and
 * resume with the extras its callers pass, and must come up with a content view. A screen whose
 * onCreate needs something it does not get therefore fails by its class name. Shared singletons
 * are set first because screens read them while starting.
 */
package com.zenranex.sdk.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.zenranex.sdk.common.CoinInfo;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.common.LJUserInfo;
import com.zenranex.sdk.server.ProductInfoRsq;

import org.cocos2dx.cpp.GameTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends GameTestBase {

	/** Every screen of the manifest opens with the extras its callers give, without a missing view. */
	@Test
	public void everyScreenOpens() {
		// State 1 is the state AppPlatformTest sees after a successful start, and rate 10 gives
		// the pay screens a coin rate to read.
		LJState.getInstance().setState(1);
		CoinInfo.getInstance().setRate(10);
		// One product serves both the order screen and the payment screen, which read it from the
		// LJBuyInfo extra. Its name string is passed as is.
		ProductInfoRsq product = new ProductInfoRsq();
		product.productId = "101";
		product.productName = "YQ==";
		product.productPrice = "60";
		Class<?>[] plain = {LJAboutActivity.class, LJBindActivity.class, LJBindPromptActivity.class,
				LJBindThirdAccountActivity.class, LJCheckBindActivity.class, LJCheckLoginActivity.class,
				LJCommunityActivity.class, LJConsumeRechargeActivity.class, LJConsumeRecordActivity.class,
				LJFeedBackActivity.class, LJFindPassWordActivity.class, LJLoginActivity.class, LJMoreActivity.class,
				LJPayHelpActivity.class, LJRechargeRecordActivity.class, LJResetPasswordActivity.class,
				LJSheQuWebViewActivity.class, LJUnboundActivity.class, LJUpdatePasswordActivity.class,
				LJUserInfoActivity.class, LJWhatVIP.class, LJInitActivity.class};
		// The screens in plain need no extras, so each one gets an empty intent.
		for (Class<?> type : plain) {
			open(type, new Intent());
		}
		// The remaining screens need the extras their callers supply: payMode, pay way, URLs,
		// request codes and login type.
		open(LJRegisterActivity.class, new Intent().putExtra("requestRs", 1));
		open(LJInitPayActivity.class, new Intent().putExtra("payMode", 2));
		open(LJOrderConfirmActivity.class, new Intent().putExtra("LJBuyInfo", product));
		open(LJPaymentDesActivity.class, new Intent().putExtra("payMode", 1).putExtra("LJBuyInfo", product));
		open(LJInputAmountActivity.class, new Intent().putExtra("payMode", 2).putExtra("payWay", "支付宝")
				.putExtra("payWayRs", LJConstant.PAYWAY.ALIPAY));
		open(LJAliPayCheckWayActivity.class, new Intent().putExtra("payMode", 2).putExtra("_alipay_url", "http://pay.example/"));
		open(LJMO9PayActivity.class, new Intent().putExtra("payMode", 2).putExtra("_mo9_url", "http://pay.example/"));
		open(LJPaySuccessActivity.class, new Intent().putExtra("payMode", 1));
		open(LJPayFailActivity.class, new Intent().putExtra("payMode", 1));
		open(LJThirdLoginActivity.class, new Intent().putExtra("requestRs", "http://sdk.example/").putExtra("loginType", 2).putExtra("RsAction", 1));
		// LJPassManageActivity lists saved accounts, so one is written to the SDK's user file
		// before it opens. Its other fields are set to empty strings so that none is null.
		LJUserInfo user = new LJUserInfo();
		user.accountName = "abc123";
		user.Passwd = user.accountId = user.userType = user.NickName = "";
		user.LatestLogin = true;
		LJUserCollection users = new LJUserCollection();
		users.addAllUser(user);
		users.saveToFile(RuntimeEnvironment.getApplication());
		open(LJPassManageActivity.class, new Intent());
	}

	private void open(Class<?> type, Intent extras) {
		// The extras are copied onto an explicit intent for the class, and the class's simple name
		// serves as the failure message.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
		@SuppressWarnings("unchecked")
		Activity screen = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
		assertNotNull(type.getSimpleName(), screen.findViewById(android.R.id.content));
	}
}
