package com.pelmevan.msdk.api;

import android.os.Build;

public class AppConfig {

	public static final String model = Build.MODEL;
	public static final String osVersion = "android"+'\n' + "+" + Build.VERSION.RELEASE;
	
	//接口地址
	public static  String initUrl = "http://mapi.game-sdk.example/active/init";
	public static  String verifyUrl = "http://verify.game-sdk.example/client/token";
	public static  String payUrl = "http://mpay.game-sdk.example/order/index";
	
	//临时缓存
	public static String tokenCache = "";
	public static String accountCache = "";
	public static String userCache = "";
	public static String roleCache = "";
}
