package com.pelmevan.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelmevan.h5.wrapper.R;
import com.pelmevan.msdk.GameScreen;
import com.pelmevan.sdk.wrapper.runtime.RuntimeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * 启动: 闪屏 -> 游戏界面 -> SDK初始化 -> H5地址; 打印游戏界面 (README 的启动命令)
 */
public class StartAppTest extends GameScreen {

    @Test
    public void splashHandsOverToGameScreenWhichLoadsTheH5PageAfterInit() {
        DemoSplashActivity splash = Robolectric.buildActivity(DemoSplashActivity.class).setup().get();
        idle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RuntimeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        activity = Robolectric.buildActivity(RuntimeActivity.class, next).setup().get();
        webView = (android.webkit.WebView) ((android.widget.FrameLayout) activity.findViewById(R.id.rs_runtime_content_fl)).getChildAt(0);
        page = (com.pelmevan.sdk.wrapper.runtime.SDKInterface) shadowOf(webView).getJavascriptInterface("fee");
        waitUntil(() -> (server.base + "/h5/index.html").equals(pageUrl()));

        assertEquals(server.base + "/game/index.html", page.getGameUrl());
        View loading = activity.findViewById(R.id.rs_runtime_probar);
        assertEquals(View.VISIBLE, loading.getVisibility());
        idle(2000);
        assertEquals(View.GONE, loading.getVisibility());

        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== game screen ==");
        System.out.println("WebView loaded: " + pageUrl());
        System.out.println("getGameUrl():   " + RuntimeActivity.gameUrl);
        System.out.println("bridge:         fee (" + page.getClass().getName() + ")");
        System.out.println("dialog:         " + (dialog != null && dialog.isShowing() ? dialog : "none"));
    }
}
