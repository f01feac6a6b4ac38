/*
 * Base class for the game-screen tests. Before each test it clears static SDK state left by the
 * previous test, including YXSDK's private instance, reset by reflection. It then starts a
 * PlatformServer stub and points the app at it; after each test the server is stopped. Helpers
 * open RuntimeActivity, pull out its WebView and "fee" bridge, read the last loaded URL, click
 * dialog views by resource name and advance the main looper. waitUntil mixes looper steps with
 * short sleeps so background request threads can post their results back.
 */
package com.pelmevan.msdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelmevan.h5.wrapper.R;
import com.pelmevan.msdk.api.SharedPreferencedUtils;
import com.pelmevan.sdk.core.YXSDK;
import com.pelmevan.sdk.wrapper.runtime.RuntimeActivity;
import com.pelmevan.sdk.wrapper.runtime.SDKInterface;
import com.pelmevan.stub.PlatformServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * 测试基类: 启动平台服务器替身, 清掉上个测试留下的单例, 打开游戏界面并操作页面和对话框
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameScreen {

    protected PlatformServer server;
    protected ActivityController<RuntimeActivity> controller;
    protected RuntimeActivity activity;
    protected WebView webView;
    protected SDKInterface page;

    @Before
    public void startServer() throws Exception {
        // Static singletons survive from one test to the next in the same JVM; without these
        // resets, a test would inherit an earlier init or login.
        BaseYXMCore.instance = null;
        BaseYXMCore.sdkapi = null;
        BaseYXMCore.initBean = null;
        BaseYXMCore.isPlatformInitRunning = false;
        BaseYXMCore.isInitSuccess = false;
        BaseYXMCore.isLoginSuccess = false;
        SharedPreferencedUtils.mPreference = null;
        // YXSDK's instance field is private, so reflection is used to clear it.
        Field yxsdk = YXSDK.class.getDeclaredField("instance");
        yxsdk.setAccessible(true);
        yxsdk.set(null, null);
        server = new PlatformServer();
        server.pointApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** 打开游戏界面 (不等初始化) */
    protected RuntimeActivity createGameScreen(Intent intent) {
        // setup takes the activity through create, start and resume; a null intent is allowed.
        controller = Robolectric.buildActivity(RuntimeActivity.class, intent).setup();
        activity = controller.get();
        // The WebView is the content frame's first child, as RuntimeActivity adds it there.
        webView = (WebView) ((FrameLayout) activity.findViewById(R.id.rs_runtime_content_fl)).getChildAt(0);
        // This is the same object RuntimeActivity registered with the page as "fee".
        page = (SDKInterface) shadowOf(webView).getJavascriptInterface("fee");
        return activity;
    }

    /** 打开游戏界面, 等初始化完成页面加载H5地址 */
    protected RuntimeActivity openGameScreen() {
        createGameScreen(null);
        waitForH5Page();
        return activity;
    }

    /** 等初始化完成, 页面加载H5地址 */
    protected void waitForH5Page() {
        // The H5 address is loaded only after init succeeds, so this wait also waits for init.
        waitUntil(() -> (server.base + "/h5/index.html").equals(pageUrl()));
    }

    /** 页面最后收到的地址或 javascript: 调用 */
    protected String pageUrl() {
        // Includes javascript: calls, since callPage sends results by loading them as URLs.
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** 等页面收到 javascript:方法名(...) */
    protected String waitForPage(String function) {
        // Checks for null first, because nothing may have loaded yet.
        waitUntil(() -> pageUrl() != null && pageUrl().startsWith("javascript:" + function));
        return pageUrl();
    }

    /** 页面调 webLogin, 在登录框点一键注册, 等结果 */
    protected String quickLogin() {
        page.webLogin();
        // A hundred milliseconds of looper time let the login dialog appear before its button is
        // looked up.
        idle(100);
        click(ShadowDialog.getLatestDialog(), "yx_btn_quick_reg");
        return waitForPage("onLoginResult");
    }

    protected static View find(Dialog dialog, String id) {
        // The numeric view id is looked up from its name in the dialog's package; getIdentifier
        // returns 0 for a name it doesn't know.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    protected static void type(Dialog dialog, String id, String text) {
        ((EditText) find(dialog, id)).setText(text);
    }

    protected static void click(Dialog dialog, String id) {
        find(dialog, id).performClick();
        // Running the looper after the click lets any handlers the click posted execute.
        idle(10);
    }

    /** 日志里有没有 */
    public static boolean logged(String tag, String part) {
        // Matches a substring of any message logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(part));
    }

    /** 主线程走过 ms 毫秒 */
    public static void idle(long ms) {
        // idleFor moves the main looper's clock forward and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 子线程的请求回到主线程之前, 让主线程一直走 */
    public static void waitUntil(BooleanSupplier condition) {
        // A 15-second wall-clock limit, after which the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Fifty milliseconds of looper time, then ten real milliseconds of sleep, so
            // background threads can make progress.
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is turned into an unchecked exception, which fails the test.
                throw new IllegalStateException(e);
            }
        }
    }
}
