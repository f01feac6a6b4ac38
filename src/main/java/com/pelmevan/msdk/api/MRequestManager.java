/*
 * Sends form-encoded POST requests on a new background thread and hands the outcome to an
 * MRequestCallBack on the main thread. initRequst collects device and app identifiers into a map
 * and passes them to post. post can show a LoadingDialog before the thread starts; the main-thread
 * callback dismisses it. If anything throws during the request, the body stays null, and the
 * callback reports that as a network error instead of a success.
 */
package com.pelmevan.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelmevan.afinal.http.entityhandler.StringEntityHandler;
import com.pelmevan.msdk.BaseYXMCore;
import com.pelmevan.msdk.views.LoadingDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.BasicHttpEntity;

/**
 * SDK访问请求: 子线程POST, 主线程回调
 */
public class MRequestManager {

	private Context context;
	/**
	 * Bound to the main looper, so dialog dismissal and callbacks run on the UI thread whichever
	 * thread called post.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public MRequestManager(Context context) {
		this.context = context;
	}

	/**
	 * Affects only later identifier lookups and dialogs; requests already started keep the dialog
	 * they created.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 初始化请求
	 */
	public void initRequst(MRequestCallBack callBack, boolean showLoading) {
		// HashMap keeps no order, so parameters may appear in the form body in any order.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gid", MultiSDKUtils.getGID(context));
		params.put("ptid", MultiSDKUtils.getPID(context));
		params.put("refid", MultiSDKUtils.getRefer(context));
		params.put("mac", MultiSDKUtils.getDevMac(context));
		params.put("imei", MultiSDKUtils.getDevImei(context));
		params.put("duid", MultiSDKUtils.getDuid(context));
		params.put("sdkver", BaseYXMCore.M_SDK_VERSION);
		params.put("model", AppConfig.model);
		params.put("os", AppConfig.osVersion);
		post(AppConfig.initUrl, params, callBack, showLoading);
	}

	/**
	 * POST 表单请求
	 */
	public void post(final String url, final Map<String, String> params, final MRequestCallBack callBack, boolean showLoading) {
		// The dialog is created and shown on the calling thread, so with showLoading true, post
		// must be called from a thread that can show dialogs.
		final LoadingDialog loading = showLoading ? new LoadingDialog(context) : null;
		if (loading != null) {
			loading.show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				HttpURLConnection conn = null;
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						// Entries with null values are left out, not sent empty; only values are
						// URL-encoded. For example, {a:"1", b:null, c:"x y"} becomes "a=1&c=x+y",
						// in either order.
						if (entry.getValue() != null) {
							form.append(form.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
									.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
						}
					}
					conn = (HttpURLConnection) new URL(url).openConnection();
					// Both limits are 10 seconds; going over either one throws, lands in the catch
					// below and ends in onRequestError.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// With output enabled, HttpURLConnection sends a POST with the form as its
					// body.
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// Wrapping the response stream in an entity lets the shared
					// StringEntityHandler read it as UTF-8 text; null is passed for its progress
					// callback.
					BasicHttpEntity entity = new BasicHttpEntity();
					entity.setContent(conn.getInputStream());
					entity.setContentLength(conn.getContentLength());
					body = (String) new StringEntityHandler().handleEntity(entity, null, "UTF-8");
				} catch (Exception ex) {
					// The failure is only logged; body stays null, and the main-thread step below
					// treats that as a connection failure.
					BaseYXMCore.sendLogNoDebug("request error --> " + url + " --> " + ex);
				} finally {
					// conn is still null if building the URL or opening the connection threw.
					if (conn != null) {
						conn.disconnect();
					}
				}
				// A final copy, so the main-thread Runnable can capture the result.
				final String result = body;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The isShowing check skips a dialog that is already closed.
						if (loading != null && loading.isShowing()) {
							loading.dismiss();
						}
						// Any non-null body counts as success, even an empty one; only a thrown
						// exception reaches onRequestError.
						if (result == null) {
							callBack.onRequestError("网络连接失败，请检查网络");
						} else {
							callBack.onRequestSuccess(result);
						}
					}
				});
			}
		}).start();
	}
}
