/*
 * Tests payment, role reports, exit and lifecycle forwarding against the stub server. Each test
 * opens a game screen and usually waits for init and a quick login. It then calls bridge methods
 * as page script would, and checks the javascript: call that comes back or the requests the server
 * recorded.
 */
package com.pelmevan.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bytedance.applog.AppLog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * 支付, 角色上报, 退出, 生命周期
 */
public class GamePlayTest extends GameScreen {

    /**
     * roleLevel and balance are JSON strings while price is a number; tests build variants with
     * string replace.
     */
    private static final String ORDER = "{\"cpId\":\"cp-1\",\"productName\":\"60元宝\",\"price\":6,\"coinName\":\"元宝\",\"ratio\":10,"
            + "\"cpExt\":\"ext\",\"serverId\":\"s1\",\"serverName\":\"一区\",\"roleId\":\"r1\",\"roleName\":\"勇士\",\"roleLevel\":\"7\",\"balance\":\"3.5\"}";
    /**
     * No closing brace, so each test appends its own extra fields and then the brace.
     */
    private static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"一区\",\"roleId\":\"r1\",\"roleName\":\"勇士\",\"roleLevel\":7,"
            + "\"partyName\":\"无\",\"vipLevel\":1,\"roleCTime\":\"1700000000\"";

    @Test
    public void beforeInitAndBeforeLoginThePageGets604() {
        // The screen is opened without waiting, so the calls below run before init completes.
        createGameScreen(null);
        page.webLogin();
        // Ten milliseconds of looper time let the bridge's posted result reach the WebView.
        idle(10);
        assertEquals("javascript:onLoginResult(604,\"未初始化\")", waitForPage("onLoginResult"));
        page.webPay(ORDER);
        idle(10);
        assertEquals("javascript:onPayResult(604,\"未初始化\")", waitForPage("onPayResult"));
        // Once init has finished, payment is still refused with 604, now because nobody is logged
        // in.
        waitUntil(() -> BaseYXMCore.isInitSuccess);
        page.webPay(ORDER);
        waitUntil(() -> pageUrl().equals("javascript:onPayResult(604,\"未登录\")"));

        // 再开一个游戏界面, 初始化还没完成时切换账号: 只有 604, 不弹登录框
        createGameScreen(null);
        // webLoginout is the bridge entry that reports onSwitchAccountResult.
        page.webLoginout();
        idle(10);
        assertEquals("javascript:onSwitchAccountResult(604,\"未初始化\")", waitForPage("onSwitchAccountResult"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void payReachesTheServerAndComesBackUnpaid() {
        openGameScreen();
        quickLogin();
        page.webPay(ORDER);
        assertEquals("javascript:onPayResult(0,\"订单未支付\")", waitForPage("onPayResult"));
        // The server records the order under the same keys DSOrderBean's text uses; the price 6
        // arrives as the float text "6.0".
        Map<String, String> order = server.orders.get(0);
        assertEquals("cp-1", order.get("doid"));
        assertEquals("6.0", order.get("dmoney"));
        assertEquals("勇士", order.get("drname"));
        // A level sent as the JSON string "7" reaches the server as 7.
        assertEquals("7", order.get("drlevel"));
        // The server holds one account, the one created by quick login, and its token must be sent
        // with the order.
        assertEquals(server.accounts.values().iterator().next().token, order.get("token"));
        assertTrue(logged(AppLog.TAG, "purchase type=android name=60元宝 id=cp-1 num=1 channel=yx currency=¥ success=false amount=6"));
    }

    @Test
    public void anOrderMarkedPaidComesBackAsSuccess() {
        // The order is marked paid before login, so the page gets code 1 with an empty JSON
        // object.
        server.markPaid("cp-1");
        openGameScreen();
        quickLogin();
        page.webPay(ORDER);
        assertEquals("javascript:onPayResult(1,\"{}\")", waitForPage("onPayResult"));
    }

    @Test
    public void ordersTheServerCantTakeAreRefused() {
        openGameScreen();
        quickLogin();
        // A price of 0, an empty cp id and a missing cpExt key are each rejected, and none of them
        // reaches the server.
        page.webPay(ORDER.replace("\"price\":6", "\"price\":0"));
        assertEquals("javascript:onPayResult(0,\"金额错误\")", waitForPage("onPayResult"));
        page.webPay(ORDER.replace("\"cp-1\"", "\"\""));
        waitUntil(() -> pageUrl().equals("javascript:onPayResult(0,\"订单号不能为空\")"));
        page.webPay(ORDER.replace("cpExt", "ext"));
        waitUntil(() -> pageUrl().equals("javascript:onPayResult(604,\"支付回调未设置\")"));
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void roleReportsReachTheServerWithTheirTypes() {
        openGameScreen();
        page.webCreateInfo(ROLE + "}");
        // The create report carries no balance and is expected to send 0; with no roleUTime,
        // roleLevelMTime is -1.
        page.webEnterInfo(ROLE + ",\"balance\":\"20\"}");
        page.webUpInfo(ROLE + ",\"roleUTime\":\"1700000600\"}");
        waitUntil(() -> server.reports.size() == 3);
        // The report types 10, 11 and 12 match the create, enter and level-up calls above.
        Map<String, String> create = report("10"), enter = report("11"), up = report("12");
        assertEquals("勇士", create.get("roleName"));
        assertEquals("0", create.get("balance"));
        assertEquals("-1", create.get("roleLevelMTime"));
        assertEquals("20", enter.get("balance"));
        assertEquals("1700000600", up.get("roleLevelMTime"));
        assertEquals("1001", up.get("gid"));
    }

    @Test
    public void platformExitConfirmClosesTheGameScreen() {
        openGameScreen();
        // The platform exit dialog is titled YX游戏; its positive button finishes the activity
        // through htExitListener.
        page.webExitGame();
        idle(10);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("YX游戏", shadowOf(exit).getTitle().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPlatformExitTheBackKeyShowsTheAndroidExit() {
        openGameScreen();
        // With platform exit switched off, the back key must show a dialog without a title that
        // still finishes the activity.
        BaseYXMCore.initBean.setUsePlatformExit("0");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(TextUtils.isEmpty(shadowOf(exit).getTitle()));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlatform() {
        openGameScreen();
        // The activity runs through a full pause-to-resume cycle plus a new intent; the next steps
        // add an activity result and end in destroy.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent());
        controller.pause().stop().destroy();
        // Each listed callback must have logged its forward under the yx_m tag.
        for (String call : new String[] {"onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent", "onActivityResult"}) {
            assertTrue(call, logged("yx_m", "ds --> " + call + " --> do"));
        }
    }

    private Map<String, String> report(String type) {
        // Returns the first report of the given type; get throws if there is none.
        return server.reports.stream().filter(r -> type.equals(r.get("type"))).findFirst().get();
    }
}
