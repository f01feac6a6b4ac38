/*
 * Singleton core that builds the platform delegate by reflection. The class name comes from
 * initBean: it is used as is when it contains a dot, and otherwise looked up in the base package,
 * with DSPlatform as the default. The chosen class needs a public constructor taking Context,
 * InitBean and YXMResultListener. If the class cannot be loaded or built, a new DSPlatform is
 * used.
 */
package com.pelmevan.msdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelmevan.msdk.api.InitBean;
import com.pelmevan.msdk.api.YXMResultListener;
import com.pelmevan.msdk.api.PlatformSdk;
import com.pelmevan.msdk.api.sdk.DSPlatform;

/**
 * 平台解耦接口
 */
public class HTGame extends BaseYXMCore {

	public static String PLATFORM_CLASS_NAME_BASE="com.pelmevan.msdk.api.sdk";
	public String CLASS_NAME_DEFAULT = "DSPlatform";

	private HTGame() {
		// 私有构造方法，防止外部获取
	}

	/**
	 * Created on first use. The check is repeated inside the lock so that two racing threads
	 * cannot both build an instance.
	 */
	public static HTGame getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new HTGame();
				}
			}
		}
		return instance;
	}

	/**
	 * 通过反射机制获取PlatformSdk对象
	 * 
	 * @param context
	 * @param listener
	 * @return PlatformSdk 
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public PlatformSdk getPlatform(Context context,InitBean initBean,YXMResultListener listener) {
		//默认调用SDK
		String name = PLATFORM_CLASS_NAME_BASE+"."+CLASS_NAME_DEFAULT;
		if(initBean != null && !TextUtils.isEmpty(initBean.getClassName())){
			//有配置，按照配置调用.
			// classname 
			if(initBean.getClassName().contains(".")){//如果类名包含.则直接调用全路径.
				name = initBean.getClassName();
			}else{
				//如果没有"."  默认为是在sdk路径下查找.
				name = PLATFORM_CLASS_NAME_BASE+"."+initBean.getClassName();
			}
		}

		PlatformSdk sdkapi = null;
		Log.e("SDK_M", "getPlatform(),cname:"+name);
		try {
			Class cls = Class.forName(name);
			sdkapi = (PlatformSdk) cls.getConstructor(
					new Class[] { Context.class, InitBean.class, YXMResultListener.class }).newInstance(
					context,initBean,listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after any reflection failure, so a delegate is always returned.
		if(sdkapi == null){
			Log.e("SDK_M","platform is NULL,use DEFAULT");
			sdkapi = new DSPlatform(context, initBean, listener);
			Log.d("ppppppppppp",sdkapi.toString());
		}else {
			Log.e("SDK_M","platform reflect SUCCESS:"+sdkapi.toString());
		}
		return sdkapi;
	}

}
