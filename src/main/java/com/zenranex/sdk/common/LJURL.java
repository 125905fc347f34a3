/*
 * Lists the server endpoints as string constants, all under one base path with one .ashx page per
 * operation, each tagged with its purpose. Nothing here builds or sends requests; callers take
 * these strings as they are.
 */
package com.zenranex.sdk.common;

/**
 * 该类是SDK接口目录
 */
public class LJURL {
	
	/**
	 * Changing the host means editing every constant, because each one repeats the full base URL.
	 */
	public static final String Initialize		= 	"http://sdktest.example/api/v1/Initialize.ashx";//初始化
	public static final String Register			= 	"http://sdktest.example/api/v1/Register.ashx";//注册
	public static final String Login			= 	"http://sdktest.example/api/v1/Login.ashx";//登陆
	public static final String ModifyPassword	= 	"http://sdktest.example/api/v1/ModifyPassword.ashx";//修改密码
	public static final String ModifyUserInfo	= 	"http://sdktest.example/api/v1/ModifyUserInfo.ashx";//修改用户信息
	public static final String Logout			= 	"http://sdktest.example/api/v1/Logout.ashx";//注销
	public static final String ResetPassword	= 	"http://sdktest.example/api/v1/ResetPassword.ashx";//重置密码
	public static final String SendResetPwdSMS	= 	"http://sdktest.example/api/v1/SendResetPwdSMS.ashx";//发送重置密码短信
	public static final String SendRegisterSMS	= 	"http://sdktest.example/api/v1/SendRegisterSMS.ashx";//发送注册短信
	public static final String BindMobile		= 	"http://sdktest.example/api/v1/BindMobile.ashx";//绑定手机
	public static final String SendBindSMS		= 	"http://sdktest.example/api/v1/SendBindSMS.ashx";//发送绑定短信
	public static final String UnbindMobile		= 	"http://sdktest.example/api/v1/UnbindMobile.ashx";//取消绑定手机
	public static final String SendUnbindSMS	= 	"http://sdktest.example/api/v1/SendUnbindSMS.ashx";//发送取消绑定短信
	public static final String CreateOrder		= 	"http://sdktest.example/api/v1/CreateOrder.ashx";//创建订单
	public static final String GetProduct		= 	"http://sdktest.example/api/v1/GetProduct.ashx";//查询计费点
	/**
	 * The names and pages differ here: ConsumeOrder goes to Buy.ashx and RechargeOrder goes to
	 * Pay.ashx.
	 */
	public static final String ConsumeOrder		= 	"http://sdktest.example/api/v1/Buy.ashx";//消费订单
	public static final String RechargeOrder	= 	"http://sdktest.example/api/v1/Pay.ashx";//充值开单
	public static final String GetUserCoins		= 	"http://sdktest.example/api/v1/GetUserCoins.ashx";//查询玩家虚拟币
	/**
	 * In the same way, the record logs map to GetBuyLog.ashx for purchases and GetPayLog.ashx for
	 * recharges.
	 */
	public static final String ConsumeRecordLog	= 	"http://sdktest.example/api/v1/GetBuyLog.ashx";//消费记录
	public static final String RechargeRecordLog= 	"http://sdktest.example/api/v1/GetPayLog.ashx";//充值记录
	public static final String QuickLogin		= 	"http://sdktest.example/api/v1/QuickLogin.ashx";//快速登录
	/**
	 * GetThirdLoginUrl targets ThirdLogin.ashx, while ThirdLoginAndBind targets ThirdVerify.ashx.
	 */
	public static final String GetThirdLoginUrl	= 	"http://sdktest.example/api/v1/ThirdLogin.ashx";//获取第三方登陆地址
	public static final String ThirdLoginAndBind	=	"http://sdktest.example/api/v1/ThirdVerify.ashx";//第三方验证接口
	
	public static final String VerifyToken	   		=	 "http://sdktest.example/api/v1/VerifyToken.ashx";//验证Token正确性接口
	
}
