/*
 * Checks how the SDK's request tasks build a request address from the app id and key in
 * GlobalData, and that the login task and the pay task build the same one.
 */
package com.zenranex.sdk.server;

import static org.junit.Assert.assertEquals;

import com.zenranex.sdk.common.GlobalData;
import com.zenranex.sdk.util.MD5;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestAddressTest {

	/** The SDK's request address: appid, the URL-encoded data and md5(app key + app id + data). */
	@Test
	public void addressCarriesAppIdDataAndSign() throws Exception {
		GlobalData.getInstance().setAppId("app1");
		GlobalData.getInstance().setAppKey("key1");
		String data = "{\"method\":\"3\",\"accountname\":\"a b&c\"}";
		// Splitting on ? and & yields exactly 4 parts only because the data is URL-encoded, so the
		// & inside a b&c does not split it. The sign is md5 of key1 + app1 + the raw, unencoded
		// data.
		String url = new LoginRequestTask(null).groupAccountUrl("http://apitest.example/api/v1/Login.ashx", data);
		String[] parts = url.split("[?&]");
		assertEquals("http://apitest.example/api/v1/Login.ashx", parts[0]);
		assertEquals("appid=app1", parts[1]);
		assertEquals("data=" + data, URLDecoder.decode(parts[2], "UTF-8"));
		assertEquals("sign=" + MD5.getMD5("key1" + "app1" + data), parts[3]);
		assertEquals(4, parts.length);
		assertEquals(url, new CoinRequestTask(null).groupPayUrl("http://apitest.example/api/v1/Login.ashx", data));
	}
}
