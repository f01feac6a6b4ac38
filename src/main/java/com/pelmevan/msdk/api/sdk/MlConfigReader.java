/*
 * Reads the app's channel at construction, derives a channel code from it, and loads two values
 * from an XML asset bundled with the app. reportRegister then forwards a registration event to
 * GameReportHelper only for one channel code. For the default ANDROID channel channelCode stays
 * empty, so it matches no case and nothing is reported.
 */
package com.pelmevan.msdk.api.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bytedance.applog.GameReportHelper;
import com.pelmevan.msdk.api.ChannelUtil;
import com.pelmevan.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MlConfigReader {
	
	/**
	 * Asset name opened by loadConfig; because it is public and static, changing it affects every
	 * instance created afterwards.
	 */
	public static String configFileName = "yx_ml_config.xml";
	
	String appId;
	
	String appName = "";
	boolean registered = false;

	String channel = "ANDROID";
	String channelCode = "";
	
	public MlConfigReader(Context context)
	{
		Log.d("Uptree","Uptree");
		channel=ChannelUtil.getChannel(context);
		String[] temparray=channel.split("_");
		// For any channel other than ANDROID the third underscore-separated part becomes the code,
		// e.g. "a_b_1002" gives "1002"; a name with fewer than three parts puts index 2 out of
		// range.
		if(!channel.equals("ANDROID"))
		channelCode = temparray[2];
		loadConfig(context);
	}

	public void reportRegister(String method, boolean success)
	{
		Log.d("Uptree","setRegister");

		// Only code 1002 reports; any other code, including the empty default, does nothing.
		switch(channelCode)
		{

			case "1002":
				Log.d("Uptree","setRegister --> do");

				GameReportHelper.onEventRegister(method, success);
				break;
			default:
				break;
		}
	}

	
	private void loadConfig(Context context)
	{
		Log.d("Uptree","getMlInfo");

		AssetManager assetManager=context.getAssets();
		
		if (assetManager==null) {
			
			LogUtil.e("Activity参数不能为空");
			return ;
		}
		
		InputStream inputStream = null;
		try {
			
			inputStream=assetManager.open(configFileName);

			if (inputStream==null) {
				
				LogUtil.e(configFileName + "文件不存在");
				return ;
			}
			
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

			XmlPullParser parser = pullParserFactory.newPullParser();

			parser.setInput(inputStream,"utf-8");
			int eventCode = parser.getEventType();


			// Walks the events to the end of the document and takes the trimmed text of tt_aid and
			// tt_appName wherever they appear; a later duplicate tag overwrites the earlier value.
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("tt_aid")) {
						appId=parser.nextText().trim();
					}

					if (parser.getName().equals("tt_appName")) {
						appName=parser.nextText().trim();
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventCode = parser.next();
			}
			
		} catch (Exception e) {

			// Any open or parse failure is only logged, so appId keeps whatever it held, null if
			// never set, and appName stays empty unless already read.
			LogUtil.e(configFileName + "文件配置错误");
			
		} finally {
			// The stream is closed on every path, and a failure to close is ignored.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

}
