package cn.jpush.android.util;

import android.util.Log;

/**
 * The push library's log calls at the levels b_2 uses: c info, d debug, f warning, j error.
 */
public final class x {
   private static final String TAG = "JPush";

   public static void c() {
      Log.i(TAG, "cell info");
   }

   public static void d() {
      Log.d(TAG, "cell field");
   }

   public static void f() {
      Log.w(TAG, "cell entry failed");
   }

   public static void j() {
      Log.e(TAG, "cell lookup failed");
   }
}
