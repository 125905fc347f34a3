/*
 * Performs a blocking HTTP GET with 15-second connect and read timeouts, and returns the body as
 * UTF-8 text. It returns "" for any status other than 200 and for any exception, including network
 * use on the main thread.
 */
package com.zenranex.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET请求
 */
public class HttpGetUtils {

	private static final int TIMEOUT = 15000;

	/**
	 * 请求地址，返回响应内容；请求失败时返回""
	 */
	public static String doGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// Decodes only after every byte is read, so a multi-byte character split across two
			// buffers still comes out whole.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				// Runs on every path, including the early return for a status other than 200.
				conn.disconnect();
			}
		}
	}
}
