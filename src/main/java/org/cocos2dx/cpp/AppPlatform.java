/*
 * Static entry points that work against the shared Activity held in content. They cover device
 * identifiers, network and memory checks, WeChat sharing, login, payment and a web view. Several
 * methods return a fixed fallback or 0 while content is null, so content, mActivityManager and
 * uiHandler must be set before use. Window and web view requests are not carried out here; they
 * are posted as messages to uiHandler or AppActivity.handler.
 */
package org.cocos2dx.cpp;

import Zenranex.ZenranexPayHandle;
import Zenranex.ZenranexPlatform;

import Notice.MainActivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public class AppPlatform{

    /**
     * Used by every method that needs a Context; minWindow, CreateWeb and CloseWeb pass it on
     * without a null check.
     */
    public static Activity content = null;
    /**
     * GetMem returns 0 until this is set.
     */
    public static ActivityManager mActivityManager = null;
    
    public static UIHandler uiHandler;

	public static String GetUniqueIdentifier()
    {
		//使用Wifi的Mac地址作为唯一标识码
    	if(content== null)
    		return "112233445566";
		
    	WifiManager wifiMan = (WifiManager) content.getSystemService(Context.WIFI_SERVICE);
        if(wifiMan== null)
        	return "112233445566";
        
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        if(wifiInf == null)
        	return "112233445566";
        
    	String strID = wifiInf.getMacAddress();
    	
    	// Removing the colons turns six colon-separated pairs into twelve characters.
    	strID = strID.replaceAll(":", "");
    	
        return strID;
    }
    
   public static void JumpBrower(String strUrl)
   {
	   if(content== null)
		   return;
	   
	   Intent intent = new Intent(Intent.ACTION_VIEW);
	   Uri conte_Uri = Uri.parse(strUrl); 
	   intent.setData(conte_Uri);
	   content.startActivity(intent);
    }
   
   public static String GetUUID()
   {
	   if(content==null)
		   return "112233445566"; 
	   
	   TelephonyManager tm = (TelephonyManager) content.getSystemService(Context.TELEPHONY_SERVICE); 
	   String tmDevice, tmSerial, androidId; 
	   tmDevice = "" + tm.getDeviceId(); 
	   tmSerial = "" + tm.getSimSerialNumber(); 
	   androidId = "" + android.provider.Settings.Secure.getString(content.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID); 
	   // The most significant bits come from the Android ID hash. The least significant bits put
	   // the device id hash in the upper 32 bits and the SIM serial hash in the lower 32. The
	   // 0xffffffffL mask stops a negative hash such as -1 from sign-extending and overwriting the
	   // upper half. A null value becomes the text null through concatenation, so it still hashes.
	   UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL)); 
	   String strUUID = deviceUuid.toString();
	   return strUUID;
	   }
   
   public static int GetMem()
   {
	    // Only the process whose name equals this package string is measured; the result is its
	    // total PSS in kilobytes, or 0 if no process matches.
	    String packageName = "com.melrano.Client";
	    int nMem = 0;
	    if(mActivityManager == null)
	    	return nMem;
	    
	    List<RunningAppProcessInfo>  list = mActivityManager.getRunningAppProcesses();
	    Debug.MemoryInfo memoryInfo;
	    for(RunningAppProcessInfo item:list){
	        String sMyPack = packageName;
	        String sNext = item.processName;
	        if(sNext.equals(sMyPack))
	        {
	            int[] myMempid = new int[]{item.pid};
	            Debug.MemoryInfo[] memoryInfoArray = mActivityManager.getProcessMemoryInfo(myMempid);
	            memoryInfo = memoryInfoArray[0];
	            nMem = memoryInfo.getTotalPss();//PSS
	            break;
	           
	        }
	    }
	    
	    return nMem;
	} 
	
   public static int SendQuestion(long player_oid, int question_one, int question_two, int question_three, int question_four, int question_five,String title,String strUrl)
   {
	   if(content==null)
		   return 0;
	   
	   // Order matters, because sendWxUrl reads exactly indices 0 to 4 into the QID list.
	   ArrayList<Integer> question_array = new ArrayList<Integer>();
	   
	   question_array.add(question_one); 
	   question_array.add(question_two); 
	   question_array.add(question_three); 
	   question_array.add(question_four); 
	   question_array.add(question_five); 
	   
	   ShareAppDialog_T shareApp_Dialog = new ShareAppDialog_T(content);
	   shareApp_Dialog.sendWxUrl(content, player_oid, question_array,title,strUrl);
	   
	   // A return of 1 means the share was started, not that it succeeded; failures appear only as
	   // toasts.
	   return 1;
   }
   
   
   public static int IsNetActive() {

       if (content == null) {
           return 0;
       }
       ConnectivityManager connmanager = (ConnectivityManager) content.getSystemService(Context.CONNECTIVITY_SERVICE);

       if (connmanager==null) {
           return 0;
       }

       NetworkInfo[] info = connmanager.getAllNetworkInfo();
       if (info != null) {
           for (int i = 0; i < info.length; i++) {
               // One connected network is enough to return 1.
               if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                   return 1;
               }
           }
       }
       return 0;
   }
   
   public static void LoginGame() {
   
      ZenranexPlatform.getInstance().Login();
       
   }
   
   public static String GetIpAddress()
    {
        try
        {
            // Returns the first non-loopback IPv4 address in the order the system lists
            // interfaces, or null when there is none or enumeration fails.
            for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) 
            {
                NetworkInterface intf = en.nextElement();
                for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();) 
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if(!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address))
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        catch(SocketException ex)
        {
            System.out.print(ex.toString());
        }
        
        return null;    
    }
   
   public static void pay(String strUnitId, String strUnitName,String strCallBackInfo)
   {
	   final ZenranexPayHandle	mHandle = new ZenranexPayHandle();
	   mHandle.setUnitId(strUnitId);
	   mHandle.setUnitName(strUnitName);
	   mHandle.setCallBackInfo(strCallBackInfo);
	   
	   // All purchase fields are set before code 1 is queued, so they are in place when the handle
	   // processes it.
	   mHandle.sendEmptyMessage(1);
       
   }           
   
   public static void minWindow()
   {
	   
	   Message msgUI = uiHandler.obtainMessage();
	   
	   msgUI.obj = content;
	   msgUI.what = UIHandler.UIHE_MinWindow;
	   uiHandler.sendMessage(msgUI);
   }
   
   public static void CreateWeb(float fPosX,float fPosY,float fPosBX,float fPosBY)
   {
	   // MainActivity is built directly instead of being started. It only carries content and
	   // points A and B, and it travels as message 4 to AppActivity.handler.
	   MainActivity pMain = new MainActivity();
	   pMain.mycontent = content;
	   pMain.fPointAX = fPosX;
	   pMain.fPointAY = fPosY;
	   pMain.fPointBX = fPosBX;
	   pMain.fPointBY = fPosBY;
	   
	   Message message = new Message();
	   message.what = 4;
	   message.obj = pMain;
	   AppActivity.handler.sendMessage(message);
   }
   
   public static void CloseWeb()
   {
	   Message message = new Message();
	   // Code 5, with the Activity as payload, goes to the same handler that CreateWeb uses.
	   message.what = 5;
	   message.obj = content;
	   AppActivity.handler.sendMessage(message);
   }
}
