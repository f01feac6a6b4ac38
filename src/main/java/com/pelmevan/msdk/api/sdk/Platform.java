/*
 * Base for platform adapters behind PlatformSdk. The constructor stores the context and InitBean
 * and calls initPlatform; login and pay forward to the abstract hooks, and reportData posts role
 * data to AppConfig.reportUrl. The lifecycle callbacks, changeAccount, exitGame and logout do
 * nothing here, so a subclass overrides only what its platform needs.
 */
package com.pelmevan.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevan.msdk.BaseYXMCore;
import com.pelmevan.msdk.api.AppConfig;
import com.pelmevan.msdk.api.DSOrderBean;
import com.pelmevan.msdk.api.InitBean;
import com.pelmevan.msdk.api.MRequestCallBack;
import com.pelmevan.msdk.api.MRequestManager;
import com.pelmevan.msdk.api.MultiSDKUtils;
import com.pelmevan.msdk.api.PlatformSdk;
import com.pelmevan.msdk.api.YXMResultListener;

import java.util.HashMap;

/**
 * 平台基类, 由 HTGame 反射创建
 */
public abstract class Platform implements PlatformSdk {

	/**
	 * setContext replaces this and reportData reads it at call time, so reports use whichever
	 * context was set last.
	 */
	protected Context platformContext;
	protected InitBean initBean;
	//登出回调
	protected YXMResultListener logoutListn;

	public Platform(Context context, InitBean initBean, YXMResultListener listener) {
		this.platformContext = context;
		this.initBean = initBean;
		// initPlatform runs inside this constructor, before subclass field initializers and
		// constructor bodies, so at that point it can rely only on platformContext and initBean.
		initPlatform(listener);
	}

	protected abstract void initPlatform(YXMResultListener listener);

	protected abstract void loginPlatform(YXMResultListener listener);

	protected abstract void payPlatform(Context context, DSOrderBean order, String activityName, String type, YXMResultListener listener);

	@Override
	public void setContext(Context ctx) {
		platformContext = ctx;
	}

	@Override
	public void login(Context ctx, YXMResultListener listener) {
		// Only the listener is forwarded; ctx is not passed to loginPlatform.
		loginPlatform(listener);
	}

	@Override
	public void setLogoutListener(YXMResultListener listener) {
		logoutListn = listener;
	}

	@Override
	public void pay(Context activity, DSOrderBean orderBean, YXMResultListener listener) {
		// The activity name given to the platform is the runtime class name of the passed context,
		// and type is "" on this path.
		payPlatform(activity, orderBean, activity.getClass().getName(), "", listener);
	}

	@Override
	public void changeAccount(Context ctx, YXMResultListener listener) {
	}

	@Override
	public void exitGame(Context ctx, YXMResultListener listener) {
	}

	@Override
	public void logout(Context ctx) {
	}

	/**
	 * 角色数据上报: 10 创建角色, 11 进入游戏, 12 角色升级
	 */
	@Override
	public void reportData(int type, HashMap<String, String> map) {
		// Copying the map keeps the caller's map unchanged; type, gid and duid overwrite
		// same-named caller entries, and a null map throws NullPointerException here.
		HashMap<String, String> params = new HashMap<String, String>(map);
		params.put("type", String.valueOf(type));
		params.put("gid", MultiSDKUtils.getGID(platformContext));
		params.put("duid", MultiSDKUtils.getDuid(platformContext));
		// false sits in the position RequestManager fills with its showLoading flag; the outcome
		// is only logged and the caller is not told whether the report succeeded.
		new MRequestManager(platformContext).post(AppConfig.reportUrl, params, new MRequestCallBack() {
			@Override
			public void onRequestSuccess(String retMsg) {
				BaseYXMCore.sendLog("ds-Platform --> reportData --> " + retMsg);
			}

			@Override
			public void onRequestError(String msg) {
				BaseYXMCore.sendLog("ds-Platform --> reportData error --> " + msg);
			}
		}, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onNewIntent(Intent newIntent) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
