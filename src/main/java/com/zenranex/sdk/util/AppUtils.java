/*
 * Reads the device's IP and MAC from the current Wi-Fi connection, and returns "" when no Wi-Fi
 * service or connection info is available.
 */
package com.zenranex.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 从wifi取设备的IP和MAC地址
 */
public class AppUtils {

	public static String getIP(Context ctx) {
		WifiInfo info = getWifiInfo(ctx);
		if (info == null) {
			return "";
		}
		int ip = info.getIpAddress();
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	public static String getMacAddress(Context ctx) {
		WifiInfo info = getWifiInfo(ctx);
		return info == null ? "" : info.getMacAddress();
	}

	private static WifiInfo getWifiInfo(Context ctx) {
		WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi == null ? null : wifi.getConnectionInfo();
	}
}
