/*
 * Finds a resource id by name and type in the app's own package, so the code needs no compile-time
 * R ids.
 */
package com.zenranex.sdk.util;

import android.content.Context;

public class ResourceUtils {

	/**
	 * 按名称和类型（layout、id、string、drawable）取应用包中的资源ID，没有时为0
	 */
	public static int getResID(Context ctx, String name, String type) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
