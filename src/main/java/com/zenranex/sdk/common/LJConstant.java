/*
 * Groups the SDK's shared constants: a debug switch and log tag, view ids, server result codes,
 * string action codes, pay channels and string key names. The class holds no state, only static
 * final values.
 */
package com.zenranex.sdk.common;

public class LJConstant {
	public static final boolean isDebug = true;
	
	public static final String VersionCode = "1000";
	public static final String TAG = "GAMEKIT";
	
	/**
	 * Ten consecutive ids starting at 0x4E20, each one above the last; the trailing comments count
	 * from 00, so LJVIEWID_01 is marked 00.
	 */
	public static final int LJVIEWID_01= 0x4E20;	//00
	public static final int LJVIEWID_02= 0x4E21;	//01
	public static final int LJVIEWID_03= 0x4E22;	//02
	public static final int LJVIEWID_04= 0x4E23;	//03
	public static final int LJVIEWID_05= 0x4E24;	//04
	public static final int LJVIEWID_06= 0x4E25;	//05
	public static final int LJVIEWID_07= 0x4E26;	//06
	public static final int LJVIEWID_08= 0x4E27;	//07
	public static final int LJVIEWID_09= 0x4E28;	//08
	public static final int LJVIEWID_10= 0x4E29;	//09
	
	/**
	 * Result codes 1 to 4; the same values appear as LJ_INIT_SUCCESS through LJ_ACCOUNTNAME_EXISTS
	 * in OnInitCompleteListener, so the two sets can be compared directly.
	 */
	public static final int SUCCESS 			= 1;
	public static final int APPID_NO_EXISTS		= 2;
	public static final int SIGN_CHECK_FAILURE	= 3;
    public static final int ACCOUNT_EXISTS		= 4;
    
	//请求action
	public static final String InitMethod 			= "1";
	/**
	 * Action codes are strings, not ints, so they must be compared with equals. The values are
	 * unique but not contiguous, and 12 is declared before 11.
	 */
	public static final String RegisterMethod 		= "2";
	public static final String	LoginMethod 		= "3";
	public static final String	BindMethod 			= "4";
	public static final String FindPassWordMethod 	= "5"; 		//密码找回
	public static final String UpdatePassWordMethod = "6"; 		//密码修改
	public static final String UpdateUserInfoMethod = "7"; 		//用户信息修改
	public static final String LogoutMethod 		= "8";
	public static final String FindVerifyCodeMethod ="9"; 		//密码找回验证码
    public static final String BindVerifyCodeMethod ="10";
    public static final String UnBindVerifyCodeMethod= "12";
	public static final String ResetpasswordMethod 	= "11";		//重设密码
	public static final String UnBindMethod 		= "13";		//解绑手机
	public static final String GetOrderMethod 		= "20";		//获取订单号
	public static final String ProductInfoMethod 	= "21";		//获取产品列表
	public static final String ConsumeOrderMethod 	= "22";
	public static final String RechargeMethod 		= "23";
	public static final String CoinMethod 			= "24";
	public static final String ConsumeRecordMethod 	= "25";
	public static final String RechargeRecordMethod = "26";
	public static final String GetThirdLoginURL = "28";
	public static final String ThirdLogin = "29";
	public static final String NORegisterMethod = "30";
	public static final String VerifyTokenMethod ="31";
	
	/**
	 * Nothing here links PAYWAY to the int channel codes below; the enum lists three ways, while
	 * six channel numbers are defined.
	 */
	public enum PAYWAY{
		ALIPAY,UNIONPAY,MO9;
	}
	
	public static final int ALIPAY_CHANNEL				= 11;
	public static final int UNIONPAY_CHANNEL 			= 12;
	public static final int MO9_CHANNEL 				= 21;
	public static final int YEEPAY_UNICOM_CHANNEL		= 31;		//联通运营商
	public static final int YEEPAY_MOBILE_CHANNEL		= 32;		//移动运营商
	public static final int YEEPAY_TELECOM_CHANNEL		= 33;		//电信运营商
	
	
	
	public static final String LJ_UID = "lj_uid";
	public static final String LJ_TOKEN = "lj_token";
	public static final String LJ_ACCOUNTNAME = "lj_accountname";
	public static final String LJ_PASSWORD="lj_password";
	public static final String LJ_NICKNAME="lj_nickname";
	public static final String LJ_ISBIND="lj_isbind";
	public static final String LJ_USERTYPE="lj_usertype";
	public static final String LJ_USER_DATA = "lj_user_data";
	public static final String LOGIN_TYPE = "loginType";
	public static final int LOGIN_TYPE_SINA = 0x01;
	public static final int LOGIN_TYPE_QQ = 0x02;
	
	public static final String REQ_BUYINFO = "LJBuyInfo";
	public static final String REQ_ACTION = "RsAction";
	public static final String REQ_PAYWAY = "payWayRs";
	public static final String REQ_ORDER = "orderRs";
	public static final String REQ_RS = "requestRs";
	public static final String REQ_PAYMODE = "payMode";
	/**
	 * REQ_CODE is an int request code, while PAY_MODE and RECHARGE_MODE are the only two mode
	 * values defined here, 1 and 2.
	 */
	public static final int REQ_CODE = 100;
	public static final int PAY_MODE = 1;
	public static final int RECHARGE_MODE = 2;
	
}
