package com.pelmevan.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevan.msdk.api.AppConfig;
import com.pelmevan.msdk.api.YXMResultListener;
import com.pelmevan.msdk.views.ProgressWebView;
import com.pelmevan.msdk.views.SplashDialog;
import com.pelmevan.sdk.wrapper.utils.LogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * SDK初始化的分支: 闪屏, 升级, 公告, 服务器拒绝, 网络错误, 重复初始化
 */
public class InitTest extends GameScreen {

    @Test
    public void splashDialogComesBeforeThePlatformWhenConfigured() {
        createGameScreen(null);
        // The splash flag is set on the shared init bean after the screen is created. The test
        // then waits until a SplashDialog is the latest dialog.
        BaseYXMCore.initBean.setIsSplashShow("1");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SplashDialog);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // No page has been loaded while the splash is still showing.
        assertNull(pageUrl());
        // Moves on by 3000 ms before waiting for the H5 page. By the time the page has loaded, the
        // splash must be closed.
        idle(3000);
        waitForH5Page();
        assertFalse(splash.isShowing());
    }

    @Test
    public void optionalUpdateCanBeCancelledAndOpensItsAddress() {
        // With utype "2", the server's init answer also carries uurl, uct and uvs. These fields
        // are only added when utype is non-null.
        server.utype = "2";
        server.uurl = server.base + "/app.apk";
        server.uvs = "1.0.6";
        openGameScreen();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts an activity whose data string is the update address.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.uurl, open.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void forcedUpdateStaysOpen() {
        // With utype "3", the dialog has no visible negative button and is not cancelable. It also
        // stays open after the positive click.
        server.utype = "3";
        openGameScreen();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(update.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(update.isShowing());
    }

    @Test
    public void noticeShowsItsAddressAndCloses() {
        // When nurl is non-null, it is added to the init answer. The notice dialog's web view must
        // load exactly that address.
        server.nurl = server.base + "/notice.html";
        openGameScreen();
        Dialog notice = ShadowDialog.getLatestDialog();
        ProgressWebView web = (ProgressWebView) find(notice, "yx_m_webview_notice");
        assertEquals(server.nurl, shadowOf(web).getLastLoadedUrl());
        click(notice, "yx_m_img_notice_close");
        assertFalse(notice.isShowing());
    }

    @Test
    public void refusedInitAnswers407WithTheServersMessage() {
        // The server has no route for "/active/none", so its default branch refuses with "地址不存在 "
        // followed by the path. The SDK logs 407, toasts that message and loads no page.
        AppConfig.initUrl = server.base + "/active/none";
        createGameScreen(null);
        waitUntil(() -> logged(LogUtils.TAG, "init --> 407"));
        assertEquals("地址不存在 /active/none", ShadowToast.getTextOfLatestToast());
        assertNull(pageUrl());
    }

    @Test
    public void unreachableServerAnswers204() {
        // Stopping the server makes the init request fail to connect. The SDK logs 204 and
        // isInitSuccess stays false.
        server.stop();
        createGameScreen(null);
        waitUntil(() -> logged(LogUtils.TAG, "init --> 204"));
        assertFalse(BaseYXMCore.isInitSuccess);
    }

    @Test
    public void secondInitWhileRunningOnlyToasts() {
        createGameScreen(null);
        // The count is kept in a one-element array so that the anonymous listener can change it.
        final int[] answers = {0};
        HTGame.getInstance().init(activity, "key", new YXMResultListener() {
            public void onSuccess(Bundle data) {
                answers[0]++;
            }

            public void onFailture(int code, String msg) {
                answers[0]++;
            }
        });
        assertEquals("初始化进行中，请勿多次调用..", ShadowToast.getTextOfLatestToast());
        waitForH5Page();
        // The second call only toasts. Its listener is never called, not even after the first init
        // has finished and the page has loaded.
        assertEquals(0, answers[0]);
    }
}
