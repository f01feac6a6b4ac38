/*
 * Central SDK entry point. init stores the context, blocks overlapping initialisation, and loads
 * device ids and a properties config. It then sends an init request whose JSON reply stores
 * server-supplied URLs and settings, may show update and notice dialogs, and after 200 ms shows an
 * optional splash. After that, the subclass's getPlatform builds the platform delegate sdkapi. The
 * static instance, sdkapi, initBean and status flags are shared across the process. Login, pay,
 * account, reporting and lifecycle calls are passed to sdkapi and mostly skipped while it is null,
 * while exitGame falls back to a local confirmation dialog.
 */
package com.pelmevan.msdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelmevan.msdk.api.DSOrderBean;
import com.pelmevan.msdk.api.InitBean;
import com.pelmevan.msdk.api.MRequestCallBack;
import com.pelmevan.msdk.api.MRequestManager;
import com.pelmevan.msdk.api.MultiSDKUtils;
import com.pelmevan.msdk.api.YXAppConfig;
import com.pelmevan.msdk.api.YXMResultListener;
import com.pelmevan.msdk.api.PlatformSdk;
import com.pelmevan.msdk.api.UpdateDialog;
import com.pelmevan.msdk.api.sdk.GameLifeCycleLike;
import com.pelmevan.msdk.util.ToastUtils;
import com.pelmevan.msdk.util.ZipUtils;
import com.pelmevan.msdk.views.LoadingDialog;
import com.pelmevan.msdk.views.SplashDialog;
import com.pelmevan.sdk.utils.Util;
import com.reyun.sdk.TrackingIO;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * SDK统一调整入口<br>
 * 此类不对外<br>
 * 仅内部使用
 */
public abstract class BaseYXMCore implements PlatformSdk{

	public static final String INFO_PARTYNAME = "partyName";
	public static final String INFO_ROLEID = "roleId";
	public static final String INFO_ROLENAME = "roleName";
	public static final String INFO_ROLELEVEL = "roleLevel";
	public static final String INFO_ROLE_TIME_CREATE = "roleCTime";
	public static final String INFO_ROLE_TIME_LEVEL = "roleLevelMTime";
	public static final String INFO_SERVERID = "serverId";
	public static final String INFO_SERVERNAME = "serverName";
	public static final String INFO_BALANCE = "balance";
	public static final String INFO_VIPLEVEL = "vipLevel";

	/**
	 * Type codes for reportData, which passes the type to the delegate unchanged.
	 */
	public static final int UPLOAD_DATA_TYPE_CREATE_ROLE=10;
	public static final int UPLOAD_DATA_TYPE_ENTER_GAME=11;
	public static final int UPLOAD_DATA_TYPE_LEVEL_UPDATE=12;

	public static final String SDKTYPE = "sdktype";

	/**
	 * Set only by HTGame.getInstance while holding lock.
	 */
	static HTGame instance;
	/**
	 * Null until initPaltform runs. initPaltform replaces it on each run.
	 */
	static PlatformSdk sdkapi;
	// ------------------------------------------------
	// 内部调试数据
	public static final String M_SDK_VERSION = "1.0.0";
	// - 发行项目控制
	static InitBean initBean;
	// 分析开关 :true 开 false 关
	public boolean isAnalysis = false;
	// 应用配置文件
	public static final String CONFIG_FILE = "yx_m_config";
	// 地址配置类对象
	private YXAppConfig dsAppConfig = null;
	// ------------------------------------------------
	// SDK 成员变量
	private Context context;
	// SDK访问请求对象
	private MRequestManager requestManager = null;
	// SDK初始化状态
	public static boolean isInitSuccess = false;
	// SDK登录状态
	public static boolean isLoginSuccess = false;
	// SDK切换账号接口
	public YXMResultListener mSwitchListener;
	//初始化监听
	public YXMResultListener baseInitListener;
	// 初始化loading
	private LoadingDialog initLoading = null;
	//同步锁
	static byte [] lock = new byte[0];
	//版本号设置
	private String sdkversion;

	/**
	 * Optional hook: init calls its onCreate and onResume calls its onResume, each only when it is
	 * non-null.
	 */
	public GameLifeCycleLike gameLifeCycleLike;

	/**
	 * Empty here. It runs at the start of init, before gameLifeCycleLike is checked, so an
	 * override can assign the hook at that point.
	 */
	public void setGameLifeCycleLike() {

	}

	/**
	 * 初始化SDK配置数据
	 */
	private void initConfig(String key) {
		//设置mac imei
		String  mac = MultiSDKUtils.getDevMac(context);
		String  imei = MultiSDKUtils.getDevImei(context);
		//使用isEmpty
		if(TextUtils.isEmpty(mac)){
			// The device MAC and IMEI are read and stored only when no value is saved yet, so a
			// stored value stays the same across later inits.
			MultiSDKUtils.setDevMac(context,MultiSDKUtils.getMac(context));
		}
		if(TextUtils.isEmpty(imei)){
			MultiSDKUtils.setDevImei(context, MultiSDKUtils.getIMEI(context));
		}

		// 初始化地址配置文件
		dsAppConfig = new YXAppConfig(context, new YXMResultListener() {

			// Stores the ids read from the address config, along with the init key after it has
			// been encoded with ZipUtils.
			@Override
			public void onSuccess(Bundle data) {
				// gid
				MultiSDKUtils.setGID(context, data.getString("gid"));
				// ptid
				MultiSDKUtils.setPID(context, data.getString("ptid"));
				// refid
				MultiSDKUtils.setRefer(context, data.getString("refid"));
				//key
				MultiSDKUtils.setKey(context, ZipUtils.zipEncode(key));
 			}

			@Override
			public void onFailture(int error_code, String content) {
				sendLogNoDebug("read xml config file  ERROR_CODE:" + error_code
						+ " MSG:" + content);
			}
		});

		// When the properties file gives no bean, defaults are used: debug off, SDK on, no splash,
		// platform exit dialog on, push delay on.
		initBean = InitBean.inflactBean(MultiSDKUtils.readPropertites(context, CONFIG_FILE));
		if (initBean == null) {
			initBean = new InitBean();
			initBean.setDebug("0");
			initBean.setUsesdk("1");
			initBean.setIsSplashShow("0");
			initBean.setUsePlatformExit("1");
			initBean.setIsPushDelay("1");
		}
		// Only the value "1" turns delayed push on. Any other value turns it off.
		if(initBean.getIsPushDelay().equals("1")){
			//延时推送
			MultiSDKUtils.setPushIsDelay(context, true);
		}else{
			MultiSDKUtils.setPushIsDelay(context, false);
		}

	}

	// ------------------------------------------------

	/**
	 * 内部使用
	 * 屏蔽SDK发布时候的错误日志
	 * @param str
	 */

	public static void sendLog(String str){
		// Prints nothing until initConfig has loaded initBean, and after that only when debug is
		// "1".
		if(initBean != null){
			if(initBean.getDebug().equals("1")){
				Log.w("yx_m", str);
			}
		}
	}

	/**
	 * Always logs, whatever the debug setting.
	 */
	public static void sendLogNoDebug(String str){
		Log.d("yx_m", str);
	}

	/**
	 * Must be called before init for analytics to start. A null or empty key turns analytics off.
	 */
	public void setAnalysisKey(String key){
		this.analysisKey = key;
		isAnalysis = !TextUtils.isEmpty(analysisKey);
	}
	private String analysisKey = ""; //分析KEY

	/**
	 * 外界不能对外访问的初始化口
	 * @param context
	 */
	public void init(final Context context,final String key,
			final YXMResultListener listener) {
		// Cleared on every call, so the SDK counts as uninitialised until the init flow sets it
		// again.
		isInitSuccess = false;
		sendLogNoDebug("ds --> init --> do");

		setGameLifeCycleLike();

		this.context = context;
		if(gameLifeCycleLike != null){
			// The context is cast to Activity here, so it must be an Activity whenever a hook is
			// set.
			gameLifeCycleLike.onCreate((Activity)context);
		}

		if(isAnalysis ){
			//如果是分析模式
			TrackingIO.initWithKeyAndChannelId(context, analysisKey, "");
		}

		// A second call while one is pending only shows a toast, and its listener is never called.
		// Both callbacks clear the flag so init can be retried.
		if(!isPlatformInitRunning){
			isPlatformInitRunning = true;

			initCore(context,key,new YXMResultListener() {

				@Override
				public void onSuccess(Bundle data) {

					isPlatformInitRunning = false;

					listener.onSuccess(data);
					Log.d("pppppppppppppppp","chushihua");
				}

				@Override
				public void onFailture(int error_code, String content) {
					isPlatformInitRunning = false;
					listener.onFailture(error_code, content);
				}
			});
		}else {
			ToastUtils.show2(context,"初始化进行中，请勿多次调用..");
		}
	}

	/**
	 * Static, so the guard covers every instance.
	 */
	static boolean isPlatformInitRunning = false;


	/**
	 * 初始化
	 * 本次主要做两件事情 :
	 * 1. 初始化配置文件
	 * 2. 通过HTTP 请求拿到支付检验异步地址
	 * @param context
	 * @param listener
	 */
	private void initCore(Context context , String key , final YXMResultListener listener) {
		// The config must load before the request, because later steps read initBean.
		// baseInitListener is read only on the later handler path.
		this.context = context;
		initConfig(key);
		initSQPlatformReqeust(listener);
		baseInitListener = listener;
	}

	//平台的核心PID  1 -
	public static final int Platform_YXGame = 1;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds this object. Any message it receives starts the splash and platform setup.
	 */
	private Handler initPaltformHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			showSplashAndInitPlatform();
		};
	};

	/**
	 * 初始化请求对象
	 */
	private void initSQPlatformReqeust(final YXMResultListener listener) {
		requestManager = new MRequestManager(context);
		requestManager.initRequst(new MRequestCallBack() {

			@Override
			public void onRequestSuccess(String content) {
				JSONObject jo_data;
				try {
					jo_data = new JSONObject(content);

					// Only state "1" counts as success. Any other state passes the server's msg to
					// the listener with code 407.
					String  state = jo_data.getString("state");
					if(state.equals("1")){

						JSONObject jo = new JSONObject(jo_data.getString("data"));
						//设备的唯一标识
						MultiSDKUtils.setDuid(context, jo.getString("duid"));
						if(jo.has("ctokenapi")){
							//游戏校验地址
							MultiSDKUtils.setVerifyTokenUrl(context, jo.getString("ctokenapi"));
						}

						if(jo.has("oapi")){
							//游戏录单url
							MultiSDKUtils.setPayOrderUrl(context, jo.getString("oapi"));
						}

						if(jo.has("papi")){
							//游戏推送url
							MultiSDKUtils.setPushUrl(context, jo.getString("papi"));
						}

						if(jo.has("ph")){
							//游戏推送延时
							MultiSDKUtils.setPushDelay(context, Integer.parseInt(jo.getString("ph"))*60*60*1000);
						}

						if(jo.has("duid")){
							//唯一标识
							MultiSDKUtils.setDuid(context, jo.getString("duid"));
							Util.setDuid(context, jo.getString("duid"));
						}

						if(jo.has("pext2")){
							//游戏覆盖url
							MultiSDKUtils.setH5Url(context, jo.getString("pext2"));
						}

						if(jo.has("pext3")){
							//启动web url
							MultiSDKUtils.setGameUrl(context, jo.getString("pext3"));
						}

						// When utype is present, uurl, uct and uvs must also be present, or the
						// reply fails with 407. "2" shows an optional update dialog and "3" a
						// forced one. "1" and unknown values show none.
						if(jo.has("utype")){
							//升级类型
							String utype = jo.getString("utype");
							//升级地址
							String uurl = jo.getString("uurl");
							//升级名称
							String uct = jo.getString("uct");
							//升级版本
							String uvs = jo.getString("uvs");
							if("1".equals(utype)){
								//无升级
							}else if("2".equals(utype)){
								//不强制升级
								UpdateDialog.show(context,false,uct,uurl,uvs);
							}else if("3".equals(utype)){
								//强制升级
								UpdateDialog.show(context,true,uct,uurl,uvs);
							}
						}

						if(jo.has("nurl")){
							//公告
							MultiSDKUtils.showNoticeDialog(context, "", jo.getString("nurl"));
						}
						//后回调.
						initPaltformHandler.sendEmptyMessageDelayed(0, 200);
					}else{
						listener.onFailture(407, jo_data.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendLog("ds --> init error --> content --> " + content);
					sendLog("ds --> init error --> e --> " + e);
					listener.onFailture(407, "服务器返回错误");
				}
			}

			@Override
			public void onRequestError(String errMsg) {
				// A request error shows a toast and reports code 204 with the same message.
				Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
				listener.onFailture(204,errMsg);

			}

		},false);

	}

	/**
	 * 显示闪屏
	 */
	private void showSplashAndInitPlatform() {
		sendLogNoDebug("ds --> showSplashAndInitPlatform --> do");
		// Platform setup waits for the splash to finish only when the config asks for the splash
		// with "1". Otherwise it runs at once.
		if(initBean != null && initBean.getIsSplashShow().equals("1")){
			//有应用配置 并且是显示闪屏
			SplashDialog ds = new SplashDialog(context, 3);
			ds.setOnFinishListener(new SplashDialog.OnFinishListener() {
				@Override
				public void onFinish() {
					initPaltform(baseInitListener);
				}
			});
			ds.show();
		}else{
			//无需显示闪屏，初始化平台
			initPaltform(baseInitListener);
		}
	}


	/**
	 * Synchronized so that two calls, such as one from the handler and one from login, cannot
	 * build delegates at the same time. A logout listener set earlier is attached here.
	 */
	private synchronized void initPaltform(final YXMResultListener listener) {
		sdkapi = getPlatform(context, initBean,listener);

		if(sdkapi != null && mSwitchListener != null){
			sendLogNoDebug("ds --> setSwitchAccount --> real do ");
			sdkapi.setLogoutListener(mSwitchListener);
		}else {
			Log.e("yx_m", "sdkapi OR mSwitchListener isNULL!");
		}

	}

	/**
	 * 获取代理游戏  中间层
	 */
	protected abstract PlatformSdk getPlatform(Context context,InitBean initBean,YXMResultListener listener);

	/**
	 * 获取地址配置类
	 */
	public YXAppConfig getAppConfig() {
		sendLogNoDebug("ds --> getAppConfig --> do");
		return dsAppConfig;
	}

	@Override
	public void login(Context context, YXMResultListener listener) {
		isLoginSuccess = false;
		// Login is cleared first, so a failed or refused attempt leaves the SDK logged out. A
		// missing delegate is built on demand before the call is passed on.
		if (!isInitSuccess) {
			listener.onFailture(604,"未初始化");
		} else {
			sendLogNoDebug("ds --> login --> do");

			if(sdkapi == null){
				sendLogNoDebug("ds --> login --> sdkapi --> null");
				initPaltform(baseInitListener);
			}

			sdkapi.login(context, listener);
		}
	}

	@Override
	public void pay(Context context, DSOrderBean orderBean,
			YXMResultListener listener) {
		// Checked in order: initialised, logged in, then order present, each with code 604. A
		// missing delegate reports code 205.
		if (!isInitSuccess) {
			listener.onFailture(604,"未初始化");
		} else if(!isLoginSuccess){
			listener.onFailture(604,"未登录");
		} else if(orderBean == null){
			listener.onFailture(604,"支付回调未设置");
		} else {
			sendLogNoDebug("ds --> pay --> do");

			if(sdkapi == null){
				listener.onFailture(205,"初始化还未完成");
			}else{
				sdkapi.pay(context, orderBean, listener);
			}
		}
	}

	@Override
	public void setLogoutListener(YXMResultListener switchAccount) {
		// Kept so that initPaltform can attach it if the delegate does not exist yet.
		mSwitchListener = switchAccount;
		sendLogNoDebug("ds --> setSwitchAccount --> do1");
		if(sdkapi != null){
			sendLogNoDebug("ds --> setSwitchAccount --> do2");
			sdkapi.setLogoutListener(mSwitchListener);
		}
	}

	@Override
	public void changeAccount(Context context, YXMResultListener listener) {
		// The login flag is cleared even when the call is refused. When no delegate exists,
		// nothing else happens and the listener is not called.
		isLoginSuccess = false;
		if (!isInitSuccess) {
			listener.onFailture(604,"未初始化");
			return;
		}
		if (sdkapi != null) {
			sendLogNoDebug("ds --> changeAccount --> do");
			sdkapi.changeAccount(context, listener);
		}
	}

	@Override
	public void logout(Context context) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> logout --> do");
			sdkapi.logout(context);
		}
	}

	@Override
	public void exitGame(final Context context, final YXMResultListener listener) {
		sendLogNoDebug("ds --> showExitDialog --> do");
		if (sdkapi != null) {
			// The platform exit dialog is used only when a delegate exists and the config says
			// "1". Both branches post to the main looper.
			if(initBean != null && initBean.getUsePlatformExit().equals("1")){
				//使用平台的退出框
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						sdkapi.exitGame(context,listener);
					}
				});
			}else{
				showAndoridExit(context, listener);
			}
		}else{
			showAndoridExit(context, listener);
		}
	}

	private void showAndoridExit(final Context context, final YXMResultListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Confirming reports success with an empty Bundle, and cancelling calls no
				// listener. The later setCancelable(true) is the one in effect.
				new AlertDialog.Builder(context).setMessage("您确定退出游戏吗？")
						.setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						listener.onSuccess(new Bundle());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).setCancelable(true).show();
			}
		});
	}

	@Override
	public void reportData(int type,HashMap<String, String> datas) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> reportData ,type:"+type);
			sdkapi.reportData(type,datas);
		}
	}

	@Override
	public void onCreate(Bundle onSavedInstanceState,
			final Activity activity) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onCreate --> do");
			sdkapi.onCreate(onSavedInstanceState, activity);
		}
	}

	@Override
	public void onStart(Activity activity) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onStart --> do");
			sdkapi.onStart(activity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onRestart --> do");
			sdkapi.onRestart(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		// The hook is notified before the delegate.
		if(gameLifeCycleLike != null){
			gameLifeCycleLike.onResume(activity);
		}
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onResume --> do");
			sdkapi.onResume(activity);
		}

	}

	@Override
	public void onPause(Activity activity) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onPause --> do");
			sdkapi.onPause(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onStop --> do");
			sdkapi.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onStop --> do");
			sdkapi.onDestroy(activity);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onActivityResult --> do");
			sdkapi.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (sdkapi != null) {
			sendLogNoDebug("ds --> onNewIntent --> do");
			sdkapi.onNewIntent(intent);
		}
	}

	@Override
	public void setContext(Context context) {
		// The new context also goes to the delegate and the request manager when they exist, so
		// later calls use it.
		this.context = context;
		if(sdkapi != null){
			sdkapi.setContext(context);
		}
		if(requestManager != null){
			requestManager.setContext(context);
		}
	}

	/**
	 * Returns the URL stored from the pext2 field of the init reply.
	 */
	public String getH5Url(Context context){
		return MultiSDKUtils.getH5Url(context);
	}

	/**
	 * Returns the URL stored from the pext3 field of the init reply.
	 */
	public String getGameUrl(Context context){
		return MultiSDKUtils.getGameUrl(context);
	}

}
