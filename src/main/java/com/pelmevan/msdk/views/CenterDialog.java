/*
 * Shows a user-center web page in an Activity five sixths of the screen wide, built from login
 * details passed in the launching intent. onCreate reads those extras and sets up a WebView with
 * JavaScript, alert and confirm dialogs and an image picker. It then loads the page with those
 * details in the query string. The page talks back through a bridge registered as "fee", which can
 * store a changed password, hide the floating button, switch account or exit the app. Picked
 * images come back through onActivityResult under request code 12, which hands them to the
 * callback the chrome client saved.
 */
package com.pelmevan.msdk.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.pelmevan.msdk.HTGame;
import com.pelmevan.msdk.api.YXMResultListener;
import com.pelmevan.msdk.api.sdk.DSPlatform;
import com.pelmevan.sdk.bean.UserInfo;
import com.pelmevan.sdk.utils.Util;

import java.lang.reflect.Field;

@SuppressWarnings("deprecation")
public class CenterDialog extends Activity{

	private WebView webView;
	public WebChromeClient.FileChooserParams fileChooserParams;
	public String refid;
	public String gid;
	
	public String overridePwd;
	/**
	 * The same object as this Activity, kept so that inner classes and the bridge can use it as a
	 * Context or cast it to Activity.
	 */
	private Context context = this;
	UserInfo userInfo = new UserInfo();

	public String sdkVersion = HTGame.M_SDK_VERSION;
	public String upwd,uname,duid;
	public ImageButton closeButton;

	/**
	 * Set when the page asks for a file, and cleared once a non-null picker result has been
	 * delivered.
	 */
	public ValueCallback<Uri[]> filePathCallback;

	private ValueCallback<Uri> uploadCallback;
	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// A window feature must be requested before content is set, so this call comes ahead of
		// the setContentView at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			LayoutInflater layoutInflater = this.getLayoutInflater();

			int layoutId = Util.getIdByName("yx_centerweb", "layout", getPackageName(), this);
			View contentView = layoutInflater.inflate(layoutId, null);

			Window mWindow = this.getWindow();
			
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			
			// Width is five sixths of the display width, e.g. 1080 pixels gives 900, and the
			// window sits against the left edge.
			lp.width = mWindow.getWindowManager().getDefaultDisplay().getWidth()*5/6;
			lp.gravity = Gravity.LEFT;

			// Resource ids are looked up by name at runtime, so these layout and id names must
			// exist in the host app's package.
			int idByName = Util.getIdByName("centenima", "id", context.getPackageName(), context);
			closeButton = (ImageButton) contentView.findViewById(idByName);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					CenterDialog.this.finish();
				}
			});

			Intent intent = getIntent();
			// The extras bundle must be present. A missing key leaves its field null, and gid,
			// refid or duid then show up as the text null in the query string.
			Bundle bundle = intent.getExtras();

			upwd = bundle.getString("upwd");
			uname = bundle.getString("uname");
			Log.d("h5555","1" + uname);
			duid = bundle.getString("duid");
			refid = bundle.getString("refid");
			gid = bundle.getString("gid");


		webView = (WebView) contentView.findViewById(
				Util.getIdByName("CenwebView", "id", context.getPackageName(), context));


		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebChromeClient(){

			@SuppressLint("NewApi")
			@Override

			public boolean onJsAlert(WebView vie, String url, String message, final JsResult result)
			{
				// The alert is confirmed at once, so the page continues without waiting for the
				// user to close the dialog.
				new AlertDialog.Builder(vie.getContext())
						.setTitle("系统提示")
						.setMessage(message)
						.setPositiveButton("确定",null)
						.setCancelable(false)
						.create()
						.show();
				result.confirm();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
			{
				// Returning true makes the page wait for result. OK confirms it, while the cancel
				// button or cancelling the dialog cancels it, so each way out answers it.
				new AlertDialog.Builder(view.getContext())
						.setTitle("系统提示")
						.setMessage(message)
						.setPositiveButton("确定",  new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								result.confirm();
							}
						})
						.setNeutralButton("取消",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								result.cancel();
							}
						})
						.create()
						.show();
				return true;
			}


			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

				// Saved so that onActivityResult can answer the page once the picker returns.
				CenterDialog.this.filePathCallback = filePathCallback;
				CenterDialog.this.fileChooserParams = fileChooserParams;

				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.putExtra("return-data", true);
				intent.setType("image/*");
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// Request code 12 ties the result to the branch in onActivityResult that answers
				// filePathCallback.
				CenterDialog.this.startActivityForResult(Intent.createChooser(intent, "选择相册"), 12);
				return true;
			}
		});
		webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {


						// On gaining focus, the WebView's private default scale is forced to 1 by
						// reflection; if the field is absent, the exception is swallowed and
						// nothing changes.
						if (hasFocus) {

							try {
								Field field = WebView.class .getDeclaredField("mDefaultScale");
								field.setAccessible(true );
								field.setFloat(webView, 1);
							} catch (Exception e) {
							}
						}

					}
			});

		WebSettings webSettings = webView.getSettings();

		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setSavePassword(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
		String appCachePath = context
			.getApplicationContext()
			.getCacheDir()
			.getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAppCacheEnabled(true);
		// Loads ignore cached copies. The clearCache call below drops the cache but keeps files on
		// disk, because its argument is false.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webView.clearCache(false);
		Log.d("h5调用","333");

		// The page reaches CenterJsBridge under the name "fee"; registering it before loadUrl lets
		// the first page load see it.
		webView.addJavascriptInterface(new CenterJsBridge(context),"fee");
		Log.d("h5调用","222");

		// When overridePwd is set it replaces the intent's password in the upwd parameter. The
		// user name and password are URL-encoded, and the other values are appended as they are.
		if(overridePwd == null){
			webView.loadUrl("https://ucenter-portal.example/sdk/ucenter/?ptid=1&gid=" + gid + "&refid=" + refid + "&uname=" + Uri.encode(uname) + "&upwd=" + Uri.encode(upwd) + "&duid=" + duid + "&sdkver=" + sdkVersion +"&version=" + sdkVersion + "&os=Android");
			Log.d("h5555url","https://ucenter-portal.example/sdk/ucenter/?ptid=1&gid=" + gid + "&refid=" + refid + "&uname=" + uname + "&duid=" + duid + "&sdkver=" + sdkVersion +"&version=" + sdkVersion + "&os=Android");
		}else {
			webView.loadUrl("https://ucenter-portal.example/sdk/ucenter/?ptid=1&gid=" + gid + "&refid=" + refid + "&uname=" + Uri.encode(uname) + "&upwd=" + Uri.encode(overridePwd) + "&duid=" + duid + "&sdkver=" + sdkVersion +"&version=" + sdkVersion + "&os=Android");
			Log.d("h5555url","https://ucenter-portal.example/sdk/ucenter/?ptid=1&gid=" + gid + "&refid=" + refid + "&uname=" + uname + "&duid=" + duid + "&sdkver=" + sdkVersion +"&version=" + sdkVersion + "&os=Android");

		}
		// Content is set last, at match-parent size (-1) in both directions.
		setContentView(contentView, new ViewGroup.LayoutParams(-1, -1));
	}



	@Override
	@TargetApi(21)
	@SuppressWarnings("deprecation")
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 13) {

					if (null == uploadCallback)
						return;
					if (intent == null) {
						uploadCallback.onReceiveValue(null);
						uploadCallback = null;
					} else {
						Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
						uploadCallback.onReceiveValue(result);
						uploadCallback = null;
					}

		} else if (requestCode == 12) {

			// Returns early when no file request from the page is pending.
			if (null == filePathCallback)
				return;
					if (intent != null) {
						intent.getStringArrayListExtra("data");
						// parseResult turns the result code and intent into a Uri array, or null
						// when the user backed out.
						filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
						filePathCallback = null;
					} else {
						filePathCallback.onReceiveValue(null);
					}
		}

	}


	/**
	 * Page script calls these methods as fee.name(...). switchAccount and cenexti post their work
	 * to the UI thread; changepwd and closefloatwindow run directly.
	 */
	public class CenterJsBridge{

		String channelPlat = "123";
		private Context context;

		public CenterJsBridge(Context context) {
			this.context = context;
			Log.d("h5调用","111");
		}

		@JavascriptInterface
		public void changepwd(String changedPwd){
			// The password is kept in a static field of DSPlatform, so other SDK code can read it
			// later.
			DSPlatform.changedPwd = changedPwd;
			Log.d("h5调用","111");
		}

		@JavascriptInterface
		public void closefloatwindow(){
			 // The bridge's outer context is this Activity, so the cast holds.
			 FloatingButtonHelper.hideFloatButton((Activity) CenterDialog.this.context);

		}			
		@JavascriptInterface
		public void switchAccount() {
			//JS桥在子线程调用, 对话框和Activity在主线程创建
			CenterDialog.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Logs out first, then finds the switch-account listener by reflection. A new
					// RuntimeActivity is built with its no-argument constructor only to read its
					// public field, which must hold a YXMResultListener.
					HTGame.getInstance().logout(CenterDialog.this.context);
					try {
						Log.d("testtttt","1");
						Class cls = Class.forName("com.pelmevan.sdk.wrapper.runtime.RuntimeActivity");
						Field declaredField = cls.getField("htSwitchAccountListener");
						Object classInstance = cls.newInstance();
						Object o = declaredField.get(classInstance);

						HTGame.getInstance().changeAccount(CenterDialog.this.context, (YXMResultListener)o);
						// The dialog closes only after changeAccount is called. Any reflection
						// failure is logged and leaves the dialog open.
						CenterDialog.this.finish();

					} catch (Exception e) {
						Log.d("testtttt","1"+e);
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void cenexti(){
			Log.d("h5调用","checkWX");
			CenterDialog.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The later setCancelable(true) overrides the earlier false, so the back
					// button can still dismiss the dialog.
					new AlertDialog.Builder(CenterDialog.this.context)
						.setMessage("您确定退出游戏吗？")
						.setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Confirming ends the whole process at once rather than just
								// finishing the Activity.
								System.exit(0);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setCancelable(true)
						.show();
				}
			});

		}
	}
}
