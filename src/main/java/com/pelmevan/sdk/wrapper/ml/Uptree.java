/*
 * Reads the channel id from ChannelUtil and two settings from the yx_ml_config.xml asset at
 * construction, then gates AppLog setup and GameReportHelper register and purchase events on the
 * channel's third underscore segment being "1002". Construction must come before init, since init
 * uses the aid and appName parsed here; onResume and onPause only log.
 */
package com.pelmevan.sdk.wrapper.ml;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.pelmevan.msdk.api.ChannelUtil;
import com.pelmevan.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Uptree {
    String appName = "";
    String aid;
    public static String ML_CONFIG_FILE_NAME = "yx_ml_config.xml";
    boolean isToutiao = false;
    String refid = "ANDROID";
    /**
     * Stays empty for the plain "ANDROID" channel, so no case in the switches matches and every
     * hook only logs.
     */
    String cid = "";
    public Uptree(final Context context) {
        Log.d("Uptree", "Uptree");
        refid = ChannelUtil.getChannel(context);
        String[] _ids = refid.split("_");
        if (!refid.equals("ANDROID")) {
            // The third "_"-separated part of the channel is used, e.g. "x_y_1002_z" splits to [x,
            // y, 1002, z] and gives cid "1002".
            cid = _ids[2];
        }
        // Runs last in the constructor, so aid and appName are filled before init can be called on
        // this instance.
        getMlInfo(context);
    }

    public void init(Context context) {
        Log.d("Uptree", "init\nappName-->" + appName + "\naid-->" + aid);
        // String switch with one case: any other cid, including "", skips AppLog initialization
        // entirely.
        switch (cid) {
            case "1002":
                // aid stays null if the asset lacked tt_aid or failed to parse.
                InitConfig config = new InitConfig(aid, "Android");
                config.setAppName(appName);
                Log.d("Uptree", "init --> do");
                AppLog.setEnableLog(true);
                config.setEnablePlay(true);
                AppLog.init(context, config);
                Log.d("Uptree", "init --> do");
                break;
        }
    }

    public void onResume(Context context) {
        Log.d("Uptree", "onResume");
        Log.d("Uptree", "onResume --> do");
    }

    public void onPause(Context context) {
        Log.d("Uptree", "onPause");
        Log.d("Uptree", "onPause --> do");
    }

    public void setRegister(String method, boolean is_success) {
        Log.d("Uptree", "setRegister");
        switch (cid) {
            case "1002":
                GameReportHelper.onEventRegister(method, is_success);
                Log.d("Uptree", "setRegister --> do");
                break;
        }
    }

    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount) {
        Log.d("Uptree", "setPurchase");
        switch (cid) {
            case "1002":
                GameReportHelper.onEventPurchase(content_type, content_name, content_id, content_num, payment_channel, currency, is_success, currency_amount);
                Log.d("Uptree", "setPurchase --> do");
                break;
        }
    }

    private void getMlInfo(final Context context) {
        Log.d("Uptree", "getMlInfo");
        // 获取assets管理器
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            LogUtil.e("Activity参数不能为空");
        }
        else {
            InputStream inputStream = null;
            try {
                // A missing asset makes open throw, which lands in the catch below and leaves aid
                // null and appName "".
                inputStream = assetManager.open(ML_CONFIG_FILE_NAME);
                if (inputStream == null) {
                    LogUtil.e(ML_CONFIG_FILE_NAME + "文件不存在");
                }
                else {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xmlPullParser = factory.newPullParser();
                    xmlPullParser.setInput(inputStream, "utf-8");
                    int eventType = xmlPullParser.getEventType();
                    // Walks every event; only start tags named tt_aid or tt_appName are read, by
                    // taking their trimmed text, so other elements are ignored and a repeated tag
                    // overwrites the earlier value.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                if (xmlPullParser.getName().equals("tt_aid")) {
                                    aid = xmlPullParser.nextText().trim();
                                }
                                if (xmlPullParser.getName().equals("tt_appName")) {
                                    appName = xmlPullParser.nextText().trim();
                                }
                                break;
                        }
                        eventType = xmlPullParser.next();
                    }
                }
            } catch (Exception e) {
                // Any parse or I/O failure is only logged; fields keep whatever was read before
                // the failure.
                LogUtil.e(ML_CONFIG_FILE_NAME + "文件配置错误");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
