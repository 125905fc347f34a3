/*
 * Checks whether this app, or the process calling into it, holds a named Android permission.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {

   /**
    * Whether the app holds the permission.
    */
   public static boolean c(Context context, String permission) {
      return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
   }
}
