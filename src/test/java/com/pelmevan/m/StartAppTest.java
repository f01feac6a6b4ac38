/*
 * End-to-end startup tests on GameScreen's stub server. They check that the splash hands over to
 * RuntimeActivity, whose SDK init leads to the H5 page. They also check that an application
 * started while its process is cached logs onViewInitFinished, and that a quick login produces the
 * expected analytics log lines. The first test prints the game screen's state to standard output.
 */
package com.pelmevan.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.bytedance.applog.AppLog;
import com.pelmevan.h5.wrapper.R;
import com.pelmevan.msdk.GameScreen;
import com.pelmevan.msdk.HTGame;
import com.pelmevan.sdk.wrapper.ml.Uptree;
import com.pelmevan.sdk.wrapper.runtime.RuntimeActivity;
import com.pelmevan.sdk.wrapper.utils.LogUtils;
import com.reyun.sdk.TrackingIO;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 启动: 闪屏 -> 游戏界面 -> SDK初始化 -> H5地址 (README 的启动命令打印游戏界面); X5 内核; 头条和热云上报
 */
public class StartAppTest extends GameScreen {

    @Test
    public void splashHandsOverToGameScreenWhichLoadsTheH5PageAfterInit() {
        DemoSplashActivity splash = Robolectric.buildActivity(DemoSplashActivity.class).setup().get();
        // Two seconds of main-looper time let the splash's timer fire and start the next activity.
        idle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RuntimeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The game screen is built from the intent the splash actually started.
        createGameScreen(next);
        waitForH5Page();

        // The bridge's getGameUrl returns the game path saved during init, not the H5 path the
        // WebView loaded.
        assertEquals(server.base + "/game/index.html", page.getGameUrl());
        View loading = activity.findViewById(R.id.rs_runtime_probar);
        // The loading view is still visible right after the H5 load and is gone after two more
        // seconds of looper time.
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

    @Test
    public void applicationInBackgroundStartsTheX5Core() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // IMPORTANCE_CACHED marks this process as in the background before the application's
        // onCreate runs again.
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
        app.onCreate();
        waitUntil(() -> logged(LogUtils.TAG, "PPHTApplication --> onViewInitFinished"));
    }

    @Test
    public void toutiaoAndReyunReceiveTheirEvents() {
        // Set before the screen opens; the same key is later expected in the TrackingIO log.
        HTGame.getInstance().setAnalysisKey("reyun-key");
        openGameScreen();
        quickLogin();
        assertTrue(logged(TrackingIO.TAG, "key=reyun-key"));
        assertTrue(logged(AppLog.TAG, "init aid=164655"));
        assertTrue(logged(AppLog.TAG, "register method=android success=true"));
        // A failed registration must log the success=false form of the same event.
        new Uptree(activity).setRegister("android", false);
        assertTrue(logged(AppLog.TAG, "register method=android success=false"));
    }
}
