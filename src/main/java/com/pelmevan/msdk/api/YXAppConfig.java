/*
 * Parses the flat XML asset into a Bundle of strings, one entry per child of the root element. The
 * constructor reads it at once and reports failure to the listener when there is no gid;
 * ChannelUtil also calls read on its own.
 */
package com.pelmevan.msdk.api;

import android.content.Context;
import android.os.Bundle;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 地址配置类: 读取 assets/yx_app_config.xml (gid, ptid, refid, appkey)
 */
public class YXAppConfig {

	public static final String APP_CONFIG_FILE = "yx_app_config.xml";

	/**
	 * The listener is called synchronously before the constructor returns; failure code 1 covers
	 * both an unreadable file and a file without a gid element.
	 */
	public YXAppConfig(Context context, YXMResultListener listener) {
		Bundle data = read(context);
		if (data == null || !data.containsKey("gid")) {
			listener.onFailture(1, APP_CONFIG_FILE + "文件不存在或配置错误");
		} else {
			listener.onSuccess(data);
		}
	}

	/**
	 * 读取配置, 每个标签一项; 失败返回null
	 */
	public static Bundle read(Context context) {
		try {
			InputStream inputStream = context.getAssets().open(APP_CONFIG_FILE);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(inputStream, "utf-8");
			Bundle data = new Bundle();
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Depth above 1 skips the root, so <config><gid>7</gid></config> gives gid "7"; a
				// repeated tag keeps its last value, and a child holding nested elements makes
				// nextText throw, so read returns null.
				if (eventType == XmlPullParser.START_TAG && parser.getDepth() > 1) {
					String name = parser.getName();
					data.putString(name, parser.nextText().trim());
				}
				eventType = parser.next();
			}
			inputStream.close();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
