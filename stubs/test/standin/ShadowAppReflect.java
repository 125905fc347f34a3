/*
 * Stand-in for the cocos2d-x engine's side of AppReflect: LoginSuc and PaySuc are native methods
 * of the game, which is not rebuilt. This Robolectric shadow prints each call with its arguments
 * and keeps the last, so a run can see what the engine was told.
 */
package standin;

import org.cocos2dx.cpp.AppReflect;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppReflect.class)
public class ShadowAppReflect {
    public static Long loginId;
    public static String loginName;
    public static String loginToken;
    public static String payOrder;

    @Implementation
    protected static void LoginSuc(long dbId, String strName, String strToken) {
        System.out.println("[engine] LoginSuc(" + dbId + ", " + strName + ", " + strToken + ")");
        loginId = dbId;
        loginName = strName;
        loginToken = strToken;
    }

    @Implementation
    protected static void PaySuc(String strPayExt) {
        System.out.println("[engine] PaySuc(" + strPayExt + ")");
        payOrder = strPayExt;
    }

    public static void reset() {
        loginId = null;
        loginName = null;
        loginToken = null;
        payOrder = null;
    }
}
