/*
 * Holds process-wide static settings: the device model and OS string read from Build, the server
 * endpoints, and string caches that any code can read and overwrite.
 */
package com.pelmevan.msdk.api;

import android.os.Build;

public class AppConfig {

	public static final String model = Build.MODEL;
	/**
	 * Joins "android", a newline character, "+" and the release number, so the value spans two
	 * lines.
	 */
	public static final String osVersion = "android"+'\n' + "+" + Build.VERSION.RELEASE;
	
	//接口地址
	public static  String initUrl = "https://mapi.game-sdk.example/active/init";
	/**
	 * The endpoint fields are not final, so any code can point them elsewhere at runtime.
	 */
	public static  String verifyUrl = "https://verify.game-sdk.example/client/token";
	public static  String payUrl = "https://mpay.game-sdk.example/order/index";
	public static  String reportUrl = "https://mapi.game-sdk.example/role/report";
	public static  String loginUrl = "https://mapi.game-sdk.example/user/login";
	public static  String quickRegUrl = "https://mapi.game-sdk.example/user/quickreg";
	public static  String verifyCodeUrl = "https://mapi.game-sdk.example/user/sendcode";
	public static  String bindPhoneUrl = "https://mapi.game-sdk.example/user/bindphone";
	public static  String idcardUrl = "https://mapi.game-sdk.example/user/idcard";
	
	//临时缓存
	public static String tokenCache = "";
	public static String accountCache = "";
	public static String userCache = "";
	public static String roleCache = "";
}
