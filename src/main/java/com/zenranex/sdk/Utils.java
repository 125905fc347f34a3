/*
 * URL-encodes query values as UTF-8 form data, so a space becomes + and each non-ASCII byte
 * becomes %XX.
 */
package com.zenranex.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

	/**
	 * URL编码(UTF-8)
	 */
	public static String getURLEncode(String source) {
		try {
			return URLEncoder.encode(source, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return source;
		}
	}
}
