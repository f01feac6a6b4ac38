/*
 * Holds the string switches and platform class name read from a Properties object. inflactBean
 * fills each absent key with a default, and every value stays a string such as "0" or "1" rather
 * than a boolean.
 */
package com.pelmevan.msdk.api;

import java.util.Properties;

/**
 * 应用配置 (assets/yx_m_config)
 */
public class InitBean {

	private String debug;//调试日志 1 开
	private String usesdk;//使用SDK
	private String isSplashShow;//显示闪屏 1 显示
	private String usePlatformExit;//使用平台退出框 1 使用
	private String isPushDelay;//延时推送 1 延时
	private String className;//平台类名

	/**
	 * 从配置生成, 配置不存在返回null
	 */
	public static InitBean inflactBean(Properties properties) {
		// A null Properties, which readPropertites returns when the asset can't be opened, yields
		// null and not a bean of defaults, so callers must check for null.
		if (properties == null) {
			return null;
		}
		InitBean bean = new InitBean();
		// With these defaults an empty config file still gives usesdk, usePlatformExit and
		// isPushDelay "1", and debug and isSplashShow "0".
		bean.setDebug(properties.getProperty("debug", "0"));
		bean.setUsesdk(properties.getProperty("usesdk", "1"));
		bean.setIsSplashShow(properties.getProperty("isSplashShow", "0"));
		bean.setUsePlatformExit(properties.getProperty("usePlatformExit", "1"));
		bean.setIsPushDelay(properties.getProperty("isPushDelay", "1"));
		// className has no default and stays null when the key is absent.
		bean.setClassName(properties.getProperty("className"));
		return bean;
	}

	public String getDebug() {
		return debug;
	}
	public void setDebug(String debug) {
		this.debug = debug;
	}
	public void setUsesdk(String usesdk) {
		this.usesdk = usesdk;
	}
	public String getIsSplashShow() {
		return isSplashShow;
	}
	public void setIsSplashShow(String isSplashShow) {
		this.isSplashShow = isSplashShow;
	}
	public String getUsePlatformExit() {
		return usePlatformExit;
	}
	public void setUsePlatformExit(String usePlatformExit) {
		this.usePlatformExit = usePlatformExit;
	}
	public String getIsPushDelay() {
		return isPushDelay;
	}
	public void setIsPushDelay(String isPushDelay) {
		this.isPushDelay = isPushDelay;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
}
