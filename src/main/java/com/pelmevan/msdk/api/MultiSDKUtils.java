/*
 * Static accessors that keep SDK values in shared preferences through SharedPreferencedUtils, each
 * under a fixed "yx_m_" key: device ids, game, platform and channel ids, service URLs, push
 * settings and the YX account. It also reads the MAC and IMEI live from system services, loads a
 * Properties file from assets, and shows a notice dialog whose views are looked up by name. Values
 * stored here, such as gid and duid, are read back by RequestManager and Platform when they build
 * requests.
 */
package com.pelmevan.msdk.api;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevan.msdk.views.ProgressWebView;
import com.pelmevan.sdk.utils.Util;

import java.io.InputStream;
import java.util.Properties;

/**
 * SDK数据存取工具
 */
public class MultiSDKUtils {

	/**
	 * These strings are the stored preference keys; renaming one leaves values already saved on a
	 * device under the old key where the new getter won't find them.
	 */
	private static final String DEV_MAC = "yx_m_dev_mac";
	private static final String DEV_IMEI = "yx_m_dev_imei";
	private static final String GID = "yx_m_gid";
	private static final String PID = "yx_m_pid";
	private static final String REFER = "yx_m_refer";
	private static final String KEY = "yx_m_key";
	private static final String DUID = "yx_m_duid";
	private static final String PUSH_IS_DELAY = "yx_m_push_is_delay";
	private static final String PUSH_DELAY = "yx_m_push_delay";
	private static final String PUSH_URL = "yx_m_push_url";
	private static final String VERIFY_TOKEN_URL = "yx_m_verify_token_url";
	private static final String PAY_ORDER_URL = "yx_m_pay_order_url";
	private static final String H5_URL = "yx_m_h5_url";
	private static final String GAME_URL = "yx_m_game_url";
	private static final String YX_USERID = "yx_m_yx_userid";
	private static final String YX_USERNAME = "yx_m_yx_username";
	private static final String YX_TOKEN = "yx_m_yx_token";

	/**
	 * getDevMac and getDevImei return the values cached by their setters, while getMac and getIMEI
	 * below query the system each time.
	 */
	public static String getDevMac(Context context) {
		return SharedPreferencedUtils.getString(context, DEV_MAC);
	}
	public static void setDevMac(Context context, String mac) {
		SharedPreferencedUtils.setString(context, DEV_MAC, mac);
	}
	public static String getDevImei(Context context) {
		return SharedPreferencedUtils.getString(context, DEV_IMEI);
	}
	public static void setDevImei(Context context, String imei) {
		SharedPreferencedUtils.setString(context, DEV_IMEI, imei);
	}

	/**
	 * 设备mac, 系统拒绝时为""
	 */
	public static String getMac(Context context) {
		try {
			// The Wi-Fi service is taken from the application context so the manager is not tied
			// to an Activity context; a null manager or connection info throws
			// NullPointerException, which the catch turns into "".
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 设备imei, 系统拒绝时为""
	 */
	public static String getIMEI(Context context) {
		try {
			// getDeviceId throws SecurityException when READ_PHONE_STATE is not granted; that,
			// like a null manager, is caught, so callers always get a non-null string.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The GID, PID and refer values stored here are sent as the gid, ptid and refid parameters
	 * that RequestManager.post adds to every request.
	 */
	public static String getGID(Context context) {
		return SharedPreferencedUtils.getString(context, GID);
	}
	public static void setGID(Context context, String gid) {
		SharedPreferencedUtils.setString(context, GID, gid);
	}
	public static String getPID(Context context) {
		return SharedPreferencedUtils.getString(context, PID);
	}
	public static void setPID(Context context, String pid) {
		SharedPreferencedUtils.setString(context, PID, pid);
	}
	public static String getRefer(Context context) {
		return SharedPreferencedUtils.getString(context, REFER);
	}
	public static void setRefer(Context context, String refer) {
		SharedPreferencedUtils.setString(context, REFER, refer);
	}
	public static String getKey(Context context) {
		return SharedPreferencedUtils.getString(context, KEY);
	}
	public static void setKey(Context context, String key) {
		SharedPreferencedUtils.setString(context, KEY, key);
	}
	/**
	 * The duid is added to every RequestManager request and to each Platform.reportData call;
	 * Util.setDuid writes it through this setter.
	 */
	public static String getDuid(Context context) {
		return SharedPreferencedUtils.getString(context, DUID);
	}
	public static void setDuid(Context context, String duid) {
		SharedPreferencedUtils.setString(context, DUID, duid);
	}
	/**
	 * The push delay flag and the delay value are kept under separate keys and types, so each has
	 * to be set by its own call.
	 */
	public static void setPushIsDelay(Context context, boolean isDelay) {
		SharedPreferencedUtils.setBoolean(context, PUSH_IS_DELAY, isDelay);
	}
	public static void setPushDelay(Context context, int delay) {
		SharedPreferencedUtils.setInteger(context, PUSH_DELAY, delay);
	}
	public static void setPushUrl(Context context, String url) {
		SharedPreferencedUtils.setString(context, PUSH_URL, url);
	}
	public static void setVerifyTokenUrl(Context context, String url) {
		SharedPreferencedUtils.setString(context, VERIFY_TOKEN_URL, url);
	}
	public static void setPayOrderUrl(Context context, String url) {
		SharedPreferencedUtils.setString(context, PAY_ORDER_URL, url);
	}
	public static String getH5Url(Context context) {
		return SharedPreferencedUtils.getString(context, H5_URL);
	}
	public static void setH5Url(Context context, String url) {
		SharedPreferencedUtils.setString(context, H5_URL, url);
	}
	public static String getGameUrl(Context context) {
		return SharedPreferencedUtils.getString(context, GAME_URL);
	}
	public static void setGameUrl(Context context, String url) {
		SharedPreferencedUtils.setString(context, GAME_URL, url);
	}
	/**
	 * The YX user id, name and token are written by three separate calls, each under its own key.
	 */
	public static void setYXUserid(Context context, String userid) {
		SharedPreferencedUtils.setString(context, YX_USERID, userid);
	}
	public static void setYXUsername(Context context, String username) {
		SharedPreferencedUtils.setString(context, YX_USERNAME, username);
	}
	public static void setYXToken(Context context, String token) {
		SharedPreferencedUtils.setString(context, YX_TOKEN, token);
	}

	/**
	 * 读取 assets 下的配置文件, 不存在返回null
	 */
	public static Properties readPropertites(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			Properties properties = new Properties();
			properties.load(in);
			in.close();
			return properties;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 公告
	 */
	public static void showNoticeDialog(Context context, String title, String url) {
		// The style, layout and ids are resolved by name in the host package; a name that isn't
		// found gives 0, and for the view ids findViewById then returns null, so the call after it
		// throws.
		String pkg = context.getPackageName();
		final Dialog dialog = new Dialog(context, Util.getIdByName("Mdialog", "style", pkg, context));
		View view = View.inflate(context, Util.getIdByName("yx_m_notice_dialog", "layout", pkg, context), null);
		// A null or empty title leaves the title text that the layout already holds.
		if (!TextUtils.isEmpty(title)) {
			((TextView) view.findViewById(Util.getIdByName("yx_m_text_notice_title", "id", pkg, context))).setText(title);
		}
		// The dialog local is final so that the close button's listener can dismiss it.
		view.findViewById(Util.getIdByName("yx_m_img_notice_close", "id", pkg, context)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ProgressWebView webView = (ProgressWebView) view.findViewById(Util.getIdByName("yx_m_webview_notice", "id", pkg, context));
		webView.loadUrl(url);
		// The inflated view is given MATCH_PARENT params so it fills the dialog's content area.
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.show();
	}
}
