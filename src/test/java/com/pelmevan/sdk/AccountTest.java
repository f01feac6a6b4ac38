package com.pelmevan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelmevan.msdk.GameScreen;
import com.pelmevan.msdk.HTGame;
import com.pelmevan.msdk.api.AppConfig;
import com.pelmevan.msdk.views.CenterDialog;
import com.pelmevan.sdk.views.BindPhoneDialog;
import com.pelmevan.sdk.views.IdCartDialog;
import com.pelmevan.sdk.views.IdCartDialogClose;
import com.pelmevan.sdk.views.TipDialog;
import com.pelmevan.stub.PlatformServer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录, 切换账号, 登出, 用户中心, 绑定手机, 实名认证
 */
public class AccountTest extends GameScreen {

    @Test
    public void quickAccountLoginReachesThePage() {
        openGameScreen();
        String result = quickLogin();
        // After a single quick registration the map holds one account, so the first value is that
        // account.
        PlatformServer.Account account = server.accounts.values().iterator().next();
        assertTrue(result, result.startsWith("javascript:onLoginResult(1,"));
        assertTrue(result, result.contains(account.token) && result.contains("1001"));
        // A fresh account has phone "", so the server answers isRegister 0. The bind-phone dialog
        // must then be the latest dialog. The default buoy "1" goes with a floating Button being
        // present.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
        assertTrue(floatingButton() != null);
    }

    @Test
    public void typedAccountIsCheckedAndRefusedWhenWrong() {
        openGameScreen();
        quickLogin();
        PlatformServer.Account account = server.accounts.values().iterator().next();
        // Logging out from the page opens the login dialog, prefilled with the last user name.
        page.webLoginout();
        idle(100);
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals(account.uname, ((EditText) find(login, "loginName")).getText().toString());
        click(login, "loginBtn");
        // With an empty password the dialog only toasts; it reaches no server answer.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, "loginPW", "wrong");
        click(login, "loginBtn");
        // The server refuses the wrong password with "密码错误". That refusal reaches the page as
        // onSwitchAccountResult with state 0 and the same text.
        assertTrue(waitForPage("onSwitchAccountResult").contains("(0,\"密码错误\")"));
        type(login, "loginPW", account.pwd);
        click(login, "loginBtn");
        waitForPage("onSwitchAccountResult(1,");
        assertFalse(login.isShowing());
    }

    @Test
    public void userCenterCarriesTheAccountAndItsBridgeWorks() {
        openGameScreen();
        quickLogin();
        PlatformServer.Account account = server.accounts.values().iterator().next();
        CenterDialog center = openCenter();
        assertTrue(centerUrl(center).startsWith("https://"));
        // The user-center address carries the account name and password as query parameters.
        assertTrue(centerUrl(center).contains("gid=1001&refid=yx_1_1002&uname=" + account.uname + "&upwd=" + account.pwd + "&duid="));
        // The bridge object is registered on the web view under the name "fee".
        CenterDialog.CenterJsBridge bridge = (CenterDialog.CenterJsBridge) shadowOf(centerWeb(center)).getJavascriptInterface("fee");

        // The changed password is used by the next center address, percent-encoded. For example,
        // "new&pwd#1" becomes "new%26pwd%231", so the '&' cannot split the query.
        bridge.changepwd("new&pwd#1");
        assertTrue(centerUrl(openCenter()).contains("&upwd=new%26pwd%231&"));

        // 确认框被返回键关掉: 页面的 confirm 得到取消
        JsResult confirm = new JsResult(null);
        shadowOf(centerWeb(center)).getWebChromeClient().onJsConfirm(centerWeb(center), centerUrl(center), "确定?", confirm);
        // idle(10) lets the cancel listener run before the JsResult is checked.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(10);
        assertTrue(shadowOf(confirm).wasCancelled());
        // Closing the float window removes the Button from the content frame, so floatingButton()
        // returns null.
        bridge.closefloatwindow();
        assertNull(floatingButton());

        // switchAccount logs out (the page gets onLogoutResult with state 1) and finishes the
        // center activity. Quick registration in the login dialog that follows then reports a
        // switch, not a login.
        bridge.switchAccount();
        waitForPage("onLogoutResult(1,");
        assertTrue(center.isFinishing());
        click(ShadowDialog.getLatestDialog(), "yx_btn_quick_reg");
        waitForPage("onSwitchAccountResult(1,");
    }

    @Test
    public void logoutReachesThePageAndTheNextLoginSwitchesAccount() {
        openGameScreen();
        quickLogin();
        HTGame.getInstance().logout(activity);
        waitForPage("onLogoutResult(1,");
        // After a logout, isSwitchAccount is true. That is why the next login is awaited as
        // onSwitchAccountResult.
        assertTrue(activity.isSwitchAccount);
        page.webLogin();
        idle(100);
        click(ShadowDialog.getLatestDialog(), "yx_btn_quick_reg");
        waitForPage("onSwitchAccountResult(1,");
    }

    @Test
    public void bindPhoneChecksTheNumberAndTheCode() throws InterruptedException {
        openGameScreen();
        quickLogin();
        Dialog bind = ShadowDialog.getLatestDialog();
        // "12345" is refused on the client with a toast, before any code is requested.
        type(bind, "yx_bindPhonephoneNumEdit", "12345");
        click(bind, "yx_bindPhoneGetVertifyCodeBtn");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        // The number matches the server's pattern ^1[3-9]\d{9}$. The server then stores a 6-digit
        // code under it in smsCodes.
        type(bind, "yx_bindPhonephoneNumEdit", "13800138000");
        click(bind, "yx_bindPhoneGetVertifyCodeBtn");
        waitUntil(() -> "请求已发送，请注意查收短信".equals(ShadowToast.getTextOfLatestToast()));
        Button getCode = (Button) find(bind, "yx_bindPhoneGetVertifyCodeBtn");
        // The get-code button stays disabled until 60000 ms have passed.
        assertFalse(getCode.isEnabled());
        idle(60000);
        assertTrue(getCode.isEnabled());

        String code = server.smsCodes.get("13800138000");
        // The server's codes are 6 digits, so appending "0" gives 7 digits, which never matches.
        // The server refuses with "验证码错误" and the field is cleared.
        type(bind, "yx_bindPhonephoneVerifyEdit", code + "0");
        click(bind, "yx_bindPhoneNow");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) find(bind, "yx_bindPhonephoneVerifyEdit")).getText().toString());

        Thread.sleep(450); // 防连点: 400 ms 内的第二次点击不算
        type(bind, "yx_bindPhonephoneVerifyEdit", code);
        click(bind, "yx_bindPhoneNow");
        waitUntil(() -> "手机号绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isShowing());
        // A successful bind sets the phone on the server's account and removes the used code from
        // smsCodes.
        assertEquals("13800138000", server.accounts.values().iterator().next().phone);
    }

    @Test
    public void mustVerifyRealNameAcceptsAnAdult() throws IOException {
        // With realNameMode 1, the login answer carries idcard 1 for an account that is not yet
        // verified. The non-closable IdCartDialog is then shown.
        server.realNameMode = 1;
        openGameScreen();
        quickLogin();
        Dialog idcard = shown(IdCartDialog.class);
        type(idcard, "yx_idcardtname", "张三");
        // The birth date is taken from characters 6 to 14, here 19900101. The holder is therefore
        // 18 or older, so the server sets realName and answers success.
        type(idcard, "yx_idcardtnums", "110101199001011234");
        submitWhileServerIsDown(idcard, "yx_idcardtSubmitBtn");
        click(idcard, "yx_idcardtSubmitBtn");
        waitUntil(() -> !idcard.isShowing());
        assertTrue(server.accounts.values().iterator().next().realName);
    }

    @Test
    public void mayVerifyRealNameShowsTipsForAMinorWhoseTextOpensTheLink() throws IOException {
        // With realNameMode 2, the login answer carries idcard 2, and the closable
        // IdCartDialogClose variant is shown.
        server.realNameMode = 2;
        openGameScreen();
        quickLogin();
        Dialog idcard = shown(IdCartDialogClose.class);
        type(idcard, "yx_idcardtname_close", "李四");
        // The birth date is today minus ten years, written as yyyyMMdd. This makes an 18-digit
        // number that always counts as a minor. The server refuses it with data holding code 1, a
        // tip text and burl.
        type(idcard, "yx_idcardtnums_close", "110101" + LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234");
        submitWhileServerIsDown(idcard, "yx_idcardtSubmitBtn_close");
        click(idcard, "yx_idcardtSubmitBtn_close");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip, "yx_tv_tips_content");
        // Tapping the tip text opens the burl the server sent, base plus "/antiaddiction".
        assertEquals(server.base + "/antiaddiction", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(idcard.isShowing());
    }

    /** 服务器连不上时提交: 提示网络错误, 提交按钮可以再点 */
    private void submitWhileServerIsDown(Dialog idcard, String submit) throws IOException {
        // A second server is started and then stopped at once. Its base is a loopback port with
        // nothing listening, so the submit fails to connect.
        PlatformServer down = new PlatformServer();
        down.stop();
        AppConfig.idcardUrl = down.base + "/user/idcard";
        click(idcard, submit);
        waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(find(idcard, submit).isEnabled());
        // pointApp() resets every AppConfig address, including idcardUrl, to the live server. This
        // is why the next click succeeds.
        server.pointApp();
    }

    /**
     * The latest dialog may be a different one, so the method scans every shown dialog for one of
     * the given type that is still showing. It fails the test when none is found.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String centerUrl(CenterDialog center) {
        return shadowOf(centerWeb(center)).getLastLoadedUrl();
    }

    /**
     * Each call takes the next started activity intent. The floating-button click must therefore
     * start exactly one activity, which is then built and set up as the CenterDialog activity.
     */
    private CenterDialog openCenter() {
        floatingButton().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(CenterDialog.class, intent).setup().get();
    }

    private static WebView centerWeb(CenterDialog center) {
        // The web view is looked up by its resource name "CenwebView" at run time.
        return center.findViewById(center.getResources().getIdentifier("CenwebView", "id", center.getPackageName()));
    }

    /**
     * Returns the first Button child of the activity's content frame, or null when there is none.
     */
    private Button floatingButton() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Button) {
                return (Button) content.getChildAt(i);
            }
        }
        return null;
    }
}
