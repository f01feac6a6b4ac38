package com.pelmevan.msdk.api;

import android.os.Build;

public class AppConfig {

	public static final String model = Build.MODEL;
	public static final String osVersion = "android"+'\n' + "+" + Build.VERSION.RELEASE;
	
	//接口地址
	public static  String initUrl = "http://mapi.game-sdk.example/active/init";
	public static  String verifyUrl = "http://verify.game-sdk.example/client/token";
	public static  String payUrl = "http://mpay.game-sdk.example/order/index";
	public static  String reportUrl = "http://mapi.game-sdk.example/role/report";
	public static  String loginUrl = "http://mapi.game-sdk.example/user/login";
	public static  String quickRegUrl = "http://mapi.game-sdk.example/user/quickreg";
	public static  String verifyCodeUrl = "http://mapi.game-sdk.example/user/sendcode";
	public static  String bindPhoneUrl = "http://mapi.game-sdk.example/user/bindphone";
	public static  String idcardUrl = "http://mapi.game-sdk.example/user/idcard";
	
	//临时缓存
	public static String tokenCache = "";
	public static String accountCache = "";
	public static String userCache = "";
	public static String roleCache = "";
}
