/*
 * Stand-in for the old Alipay SDK's ResourceMap, which maps the SDK's resources into the app's:
 * this stand-in has no resources of its own, so there is nothing to map.
 */
package com.alipay.android.app.lib;

import android.content.Context;

public class ResourceMap {
    public static void init(Context context) {
    }
}
