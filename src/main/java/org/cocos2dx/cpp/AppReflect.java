/*
 * Declares native methods that report login and payment success.
 */
package org.cocos2dx.cpp;

public class AppReflect {
	
	public static native void LoginSuc(long dbId,String strName,String strToken);
	public static native void PaySuc(String strPayExt);
}
