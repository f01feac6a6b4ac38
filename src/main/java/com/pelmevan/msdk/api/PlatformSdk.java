package com.pelmevan.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Contract for a platform implementation. The host Activity forwards each lifecycle callback to
 * the matching method, with the same arguments. Results of login, pay, account change and exit
 * arrive through YXMResultListener.
 */
public interface PlatformSdk {
	
	/**
	 * 初始化设置
	 * @param ctx
	 */
	void setContext(Context ctx);
	
	/**
	 * 切换账户
	 * @param ctx
	 * @param listener
	 */
	void changeAccount(Context ctx, YXMResultListener listener);
	
	/**
	 * 游戏退出
	 * @param ctx
	 * @param listener
	 */
	void exitGame(Context ctx, YXMResultListener listener);

	/**
	 * 登录处理
	 * @param ctx
	 * @param listener
	 */
	void login(Context ctx, YXMResultListener listener);
	/**
	 * Registers the listener for logout events separately from login; unlike login it takes no
	 * Context.
	 */
	void setLogoutListener(YXMResultListener listener);
	/**
	 * 注销处理
	 * @param ctx
	 */
	void logout(Context ctx);

	/**
	 * 支付处理
	 * @param activity
	 * @param orderBean
	 * @param listener
	 */
	void pay(Context activity, DSOrderBean orderBean, YXMResultListener listener);

	/**
	 * 数据统计上报
	 * @param i
	 * @param map
	 */
	void reportData(int i, HashMap<String, String> map);
	
	
	/**
	 * 当Activity的onCreate()方法被调用时需要调用这个函数
	 * @param savedInstanceState
	 * @param activity
	 */
	public void onCreate(Bundle savedInstanceState, Activity activity);

	/**
	 * 当Activity的onResume()方法被调用时需要调用这个函数
	 * @param activity
	 */
	public void onResume(Activity activity);
	
	/**
	 * 当Activity的onPause()方法被调用时需要调用这个函数
	 * @param activity
	 */
	public void onPause(Activity activity);
	
	
	/**
	 * 当Activity的onStop()方法被调用时需要调用这个函数
	 * @param activity
	 */
	public void onStop(Activity activity);

	/**
	 * 当Activity的onStart()方法被调用时需要调用这个函数
	 * @param activity
	 */
	public void onStart(Activity activity);
	
	/**
	 * 当Activity的onNewIntent(Intent newIntent)方法被调用时需要调用这个函数
	 * @param newIntent
	 */
	public void onNewIntent(Intent newIntent);
	
	/**
	 * 当Activity的onRestart()方法被调用时需要调用这个函数
	 * @param activity
	 */
	public void onRestart(Activity activity);
	
	/**
	 * 当Activity的onDestroy()方法被调用时需要调用这个函数
	 * @param activity
	 */
	public void onDestroy(Activity activity);

	/**
	 * 当Activity的onActivityResult(int requestCode, int resultCode, Intent data)方法被调用时需要调用这个函数
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
