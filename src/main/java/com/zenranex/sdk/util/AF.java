/*
 * Static Android helpers covering activity starts with an optional requestRs extra, short toasts,
 * view lookup and visibility, package and device info, network checks, dp/px conversion, Base64
 * text coding and input validation. Every validator goes through checkRex, which rejects null and
 * requires the whole string to match its pattern. No method keeps state; each works only on the
 * Context, Activity or View passed to it.
 */
package com.zenranex.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.util.Random;

/**
 * Android操作相关的工具函数
 */
public class AF {

	/**
	 * 页面跳转的共通方法
	 * @param context
	 * @param activityClass
	 * @return void
	 */
	public static void normalJump(Context context , Class<?> activityClass){
        // The Context should be an Activity, because no FLAG_ACTIVITY_NEW_TASK is set and Android
        // requires that flag when starting from other contexts.
        Intent i = new Intent(context , activityClass);
        context.startActivity(i);
    }

	public static void normalJump(Context context , Class<?> activityClass,String requestRs){
        Intent i = new Intent(context , activityClass);
        // The target must read requestRs with getStringExtra, while the int overload below stores
        // the same key as an int, so the reader has to match the overload used.
        i.putExtra("requestRs", requestRs);
        context.startActivity(i);
    }

	public static void normalJump(Context context , Class<?> activityClass,int requestRs){
        Intent i = new Intent(context , activityClass);
        i.putExtra("requestRs", requestRs);
        context.startActivity(i);
    }

	/**
	 * 显示提示信息
	 * @param meesage
	 * @return void
	 */
	public static void toast(String meesage , Context context){
		Toast.makeText(context, meesage , Toast.LENGTH_SHORT).show();
	}

	public static void toast(Object meesage , Context context){
		// A null message throws NullPointerException here, before any toast is created.
		Toast.makeText(context, meesage.toString() , Toast.LENGTH_SHORT).show();
	}

	public static void toast(int messageId , Context context){
		String message = context.getString(messageId, context);
		toast(message,context);
	}

	/**
	 * 寻找当前页面的视图
	 * @param viewId
	 * @param activity
	 * @return View
	 */
	public static View $(int viewId , Activity activity){
		// Returns null when the Activity's content has no view with this id, and callers cast the
		// result themselves.
		View view = activity.findViewById(viewId);
		return view;
	}

	/**
	 * 从父视图中找对应ID的子视图
	 * @param viewId
	 * @param view
	 * @return View
	 */
	public static View $(int viewId , View view){
		View v = view.findViewById(viewId);
		return v;
	}

	/**
	 * 隐藏布局显示，布局不占用空间位置。
	 * @param view
	 * @return void
	 */
	public static void gone(View view){
		// A null view is ignored, so a failed $ lookup can be passed straight in.
		if(view!=null){
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏一个布局。但布局依旧占用着空间的位置
	 * @param view
	 * @return void
	 */
	public static void hide(View view){
		if(view!=null){
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示布局
	 * @param view
	 * @return void
	 */
	public static void show(View view){
		if(view!=null){
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取应用的versionName字段
	 * @param ctx
	 * @return String
	 */
	public static String getVersionCode(Context ctx)
	 {
	     // The result is versionName, and it stays empty when the package lookup throws.
	     String version = "";
		 try {
		   PackageManager manager = ctx.getPackageManager();
		   PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
		   version = info.versionName;
		  } catch (NameNotFoundException e) {
		   e.printStackTrace();
		  }
		 return version;
	 }

	/**
	 * For example, an 11-digit string starting 13 passes, one starting 12 fails, and a 10-digit
	 * string fails on length.
	 */
	public static boolean isMobile(final String str){
	      //正则表达式为：手机号码为11位，以1开头，
	      //第二位必须是3，5，8，9，7，4，其它位只要能输数字即可
	      return checkRex(str, "^1[358974]\\d{9}$");
	  }

	/**
     * 判断帐号是否合法；
     * 帐号由4-50位的数字和英字组成。数字、英字必须各自最少有一位。
     * @param accountName 帐号
     * @return boolean
     */
    public static boolean isValidAccountName(final String accountName){
    	boolean bool = false;
    	// The lookaheads reject strings made only of digits or only of letters: "ab12" passes,
    	// "abcd" and "1234" fail, and "a1" fails on length.
    	bool = checkRex(accountName, "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9a-zA-Z]{4,50}$");
    	return bool;
    }

    public static  boolean isEmail(final String email){
    	boolean bool = false;
    	bool = checkRex(email, "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        return bool;
    }


    public static  boolean isValidString(final String value) {
        boolean bool = false;
    	// An empty string fails because + needs at least one character, and spaces and non-ASCII
    	// letters fail too.
    	bool = checkRex(value, "^[A-Za-z0-9]+$");
    	return bool;
    }

    /**
     * 判断是否数字
     * @param number 需要判断的数字
     * @return boolean
     */
    public static boolean isNumber(final String number){
    	boolean bool = false;
    	// Only unsigned ASCII digits pass, so "-1" and "1.5" fail, while leading zeros are
    	// accepted.
    	bool = checkRex(number, "^[0-9]+$");
        return bool;
    }


    /**
     * 监测当前网络是否可用
     * @param ctx
     * @return boolean
     */
    public static boolean isNetWorkConnected(Context ctx){
    	boolean  netAvailable = false;
    	ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    	// With no active network this is null and the method reports false; the value returned is
    	// isAvailable, which is a different check from isConnected.
    	NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if(networkInfo!=null){
			netAvailable = networkInfo.isAvailable();
		}
		return netAvailable;
    }


    /**
     * 监测wifi网络
     * @param ctx
     * @return boolean
     */
    public static boolean isWifiConnected(Context ctx){
    	boolean wifiAvailable = false;
    	ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    	// Checks the Wi-Fi network even when a different network is the active one.
    	NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(networkInfo!=null){
			wifiAvailable = networkInfo.isAvailable();
        }
		return wifiAvailable;
    }

    public static boolean checkRex(final String str, final String rex) {
    	 if(str == null) {
    	        return false;
    	    }

    	    // String.matches anchors the pattern to the whole string and throws
    	    // PatternSyntaxException for a malformed pattern.
    	    if(str.matches(rex)) {
    	        return true;
    	    }

    	    return false;
    }


    /**
     * 获取当前设备信息的容器
     * @param ctx
     * @return String
     */
    public static String phoneInfo(Activity ctx){
    	DisplayMetrics  dm = new  DisplayMetrics (); //取得窗口属性
    	ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
        StringBuilder sb = new StringBuilder();
        // If a package lookup throws, the string built so far is returned, which by then holds
        // only the packagename field.
        try {
        	//包名
    		sb.append("packagename:"+ctx.getPackageName());
    		//版本号
    		sb.append(";versionCode:"+ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
    		//版本名
    		sb.append(";versionName:"+ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName);

    		sb.append(";widthPixels:"+dm.widthPixels);
    		sb.append(";heightPixels:"+dm.heightPixels);
    		sb.append(";brand:"+Build.BRAND);//品牌

    		//设备参数
    		sb.append(";device:"+Build.DEVICE);
    		// Build.TIME is the firmware build time in milliseconds, not the current time.
    		sb.append(";time:"+Build.TIME);

    		//版本
    		sb.append(";version.release:"+android.os.Build.VERSION.RELEASE);
    		sb.append(";version.sdk:"+android.os.Build.VERSION.SDK);
    		sb.append(";version.sdk_int:"+android.os.Build.VERSION.SDK_INT);
        } catch (NameNotFoundException e) {
        	e.printStackTrace();
        }
    	return sb.toString();
    }

    public static String productUserName(){
    	Random r = new Random();
    	StringBuilder sb = new StringBuilder();
    	// When the millisecond count has 13 digits, the 15-character string loses its first 7
    	// characters, which leaves its last 6 time digits and both random digits, so the result is
    	// joy followed by 8 digits.
    	sb.append(System.currentTimeMillis()).append(String.valueOf(r.nextInt(10))).append(r.nextInt(10));
    	String str =sb.toString();
    	str = str.substring(7);
    	return "joy"+str;

    }

    /**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 *
	 * @param ctx
	 * @param dpValue
	 * @return int
	 */
	public static int dp2px(final Context ctx, final float dpValue) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest integer: 7dp at density
		// 1.5 gives 10.5 + 0.5 = 11.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 *
	 * @param ctx
	 * @param pxValue
	 * @return int
	 */
	public static int px2dp(final Context ctx, final float pxValue) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// 11px at density 1.5 gives 7.33 + 0.5, which the cast truncates to 7.
		return (int) (pxValue / scale + 0.5f);
	}


	/**
	 * base64编码
	 * @param source
	 * @return String
	 */
	public static String baseEncode(String source){
		// The bytes use the platform default charset, and NO_WRAP keeps the output on one line;
		// baseDecode reverses this with the same charset.
		return Base64.encodeToString(source.getBytes(), Base64.NO_WRAP);
	}

	public static String baseDecode(String base64){
		return  new String(Base64.decode(base64, Base64.NO_WRAP));
	}

	public static String getDeviceId(Context ctx){
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading the device id needs the phone-state permission, and without it the call throws
		// SecurityException.
		return tm.getDeviceId();
	}
}
