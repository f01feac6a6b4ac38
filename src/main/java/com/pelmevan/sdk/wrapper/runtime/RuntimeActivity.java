/*
 * Runs an H5 game in a WebView and exposes an SDKInterface to page script as "fee". SDK results
 * reach the page as loaded javascript: URLs. onCreate builds the views, registers the logout
 * listener, then starts HTGame init with the appkey from YXAppConfig. Only after init succeeds
 * does it store gameUrl and load the H5 URL. Login, switch-account, pay and logout results pass
 * through PageListener to named page functions. Lifecycle callbacks and the back key are forwarded
 * to HTGame. The static WebView and loading view belong to the latest instance.
 */
package com.pelmevan.sdk.wrapper.runtime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pelmevan.h5.wrapper.R;
import com.pelmevan.msdk.HTGame;
import com.pelmevan.msdk.api.YXAppConfig;
import com.pelmevan.msdk.api.YXMResultListener;
import com.pelmevan.msdk.util.ToastUtils;
import com.pelmevan.sdk.wrapper.utils.LogUtils;

import org.json.JSONObject;

/**
 * 游戏界面: WebView 加载H5, JS桥 "fee"
 */
public class RuntimeActivity extends Activity {

    /**
     * Written when init succeeds; kept static so it can be read without an instance, as
     * StartAppTest does.
     */
    public static String gameUrl = "";
    //页面和加载框, 供 newInstance() 得到的实例使用
    private static WebView webView;
    private static View loadingView;
    private SDKInterface sdkInterface;

    /**
     * Set to true when a logout succeeds.
     */
    public boolean isSwitchAccount = false;

    /**
     * Each PageListener sends its result to the page function named here; a login success, for
     * example, becomes onLoginResult(1, "{...}").
     */
    public YXMResultListener htLoginListener = new PageListener("onLoginResult");
    public YXMResultListener htSwitchAccountListener = new PageListener("onSwitchAccountResult");
    public YXMResultListener htPayListener = new PageListener("onPayResult");

    /**
     * A confirmed exit finishes this activity; a failed exit is only logged, and the game stays
     * open.
     */
    public YXMResultListener htExitListener = new YXMResultListener() {
        @Override
        public void onSuccess(Bundle paramBundle) {
            finish();
        }

        @Override
        public void onFailture(int code, String msg) {
            LogUtils.log("RuntimeActivity --> exit --> " + msg);
        }
    };

    /**
     * On logout success, the switch-account flag is set and sdkInterface.Logging is cleared before
     * super forwards onLogoutResult to the page.
     */
    private YXMResultListener htLogoutListener = new PageListener("onLogoutResult") {
        @Override
        public void onSuccess(Bundle paramBundle) {
            isSwitchAccount = true;
            //页面再次 webLogin 时切换账号
            sdkInterface.Logging = false;
            super.onSuccess(paramBundle);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.runtime_act_layout);
        // Each new instance overwrites both static fields, so callPage always targets the WebView
        // created most recently.
        loadingView = findViewById(R.id.rs_runtime_probar);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        sdkInterface = new SDKInterface(this);
        // The bridge must be added before any page loads; page script reaches it as window.fee.
        webView.addJavascriptInterface(sdkInterface, "fee");
        ((FrameLayout) findViewById(R.id.rs_runtime_content_fl)).addView(webView);

        // Registered before init starts, so a logout reported at any later point reaches the page.
        HTGame.getInstance().setLogoutListener(htLogoutListener);
        Bundle config = YXAppConfig.read(this);
        // With no config, or no appkey entry, an empty key is still passed to init.
        String key = config == null ? "" : config.getString("appkey", "");
        HTGame.getInstance().init(this, key, new YXMResultListener() {
            @Override
            public void onSuccess(Bundle paramBundle) {
                // gameUrl is stored, but the WebView loads the separate H5 URL; the tests see
                // these as different paths.
                gameUrl = HTGame.getInstance().getGameUrl(RuntimeActivity.this);
                webView.loadUrl(HTGame.getInstance().getH5Url(RuntimeActivity.this));
            }

            @Override
            public void onFailture(int code, String msg) {
                LogUtils.log("RuntimeActivity --> init --> " + code + " " + msg);
                // After an init failure, the only output is a log line and a toast; the WebView
                // stays empty.
                ToastUtils.show2(RuntimeActivity.this, msg);
            }
        });
        // Platform onCreate is called after init has been started, not after it has finished.
        HTGame.getInstance().onCreate(savedInstanceState, this);
    }

    /**
     * 隐藏加载框
     */
    public void setLoadVisibility() {
        // Null once the owning instance has been destroyed, hence the check.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 结果交给页面: javascript:方法名(code, 数据)
     */
    private static void callPage(String function, int code, String data) {
        // JSONObject.quote escapes the data and wraps it in double quotes, so quotes or newlines
        // can't break the script. For example, onPayResult, 0 and 订单未支付 give
        // javascript:onPayResult(0,"订单未支付").
        final String js = "javascript:" + function + "(" + code + "," + JSONObject.quote(data) + ")";
        LogUtils.log("RuntimeActivity --> " + js);
        // With no live WebView, the result is only logged and then dropped.
        if (webView != null) {
            // post runs the load on the view's UI thread, whichever thread delivered the result.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        }
    }

    /**
     * An inner, non-static class, so subclasses such as the logout listener can change activity
     * state before forwarding.
     */
    private class PageListener implements YXMResultListener {
        private String function;

        PageListener(String function) {
            this.function = function;
        }

        @Override
        public void onSuccess(Bundle paramBundle) {
            // Each bundle entry becomes a JSON field, and code 1 marks success; an empty bundle
            // sends "{}".
            JSONObject data = new JSONObject();
            try {
                for (String key : paramBundle.keySet()) {
                    data.put(key, paramBundle.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callPage(function, 1, data.toString());
        }

        @Override
        public void onFailture(int code, String msg) {
            // Failures pass the platform's code and message through unchanged, such as 604 with
            // 未初始化.
            callPage(function, code, msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks the platform to exit; returning true consumes the key, so the activity doesn't
        // close by default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HTGame.getInstance().exitGame(this, htExitListener);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HTGame.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HTGame.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HTGame.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HTGame.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        HTGame.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HTGame.getInstance().onDestroy(this);
        //释放本界面的页面, 静态字段不再持有已销毁的界面
        if (webView != null && webView.getContext() == this) {
            // destroy comes before clearing, so callPage stops posting to a view that has been
            // torn down.
            webView.destroy();
            webView = null;
            loadingView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded so the platform SDK sees new intents delivered to this single activity.
        HTGame.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so results of activities started by the platform SDK reach it.
        HTGame.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
