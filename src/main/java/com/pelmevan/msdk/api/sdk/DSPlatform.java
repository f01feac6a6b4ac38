/*
 * Bridges the Platform base class to the YXSDK singleton: each operation forwards to YXSDK and
 * relays its callback to the caller's YXMResultListener, logging through BaseYXMCore.sendLog. Init
 * and login results are also stored in BaseYXMCore's isInitSuccess and isLoginSuccess flags. Login
 * and account switch store the user id, username and token through MultiSDKUtils, and keep the
 * name and temporary password in static fields. The floating button's click handler reads those
 * fields later to open CenterDialog. The Uptree instance built in the constructor is told about
 * the login result and about every payment outcome.
 */
package com.pelmevan.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmevan.msdk.BaseYXMCore;
import com.pelmevan.msdk.api.DSOrderBean;
import com.pelmevan.msdk.api.InitBean;
import com.pelmevan.msdk.api.MultiSDKUtils;
import com.pelmevan.msdk.api.YXMResultListener;
import com.pelmevan.msdk.util.ZipUtils;
import com.pelmevan.msdk.views.CenterDialog;
import com.pelmevan.msdk.views.FloatingButtonHelper;
import com.pelmevan.sdk.core.YXSDK;
import com.pelmevan.sdk.views.BindPhoneDialog;
import com.pelmevan.sdk.wrapper.ml.Uptree;

public class DSPlatform extends Platform {
    Context mContext;
    /**
     * Static, so the values outlive this instance and are read by the floating button handler at
     * click time, not at login time; changedPwd, when non-null, is sent instead of pwd.
     */
    public static String uname;
    public static String pwd;
    public static String changedPwd;
    private Uptree uptree;//回调对接
    /**
     * The context is kept in mContext and cast to Activity in the login callback, so it must be an
     * Activity whenever the buoy flag is "1".
     */
    public DSPlatform(final Context context, InitBean initBean, final YXMResultListener listener) {
        super(context, initBean, listener);
        mContext = context;
        uptree = new Uptree(context);
        uptree.init(context);
    }

    @Override
    protected void initPlatform(final YXMResultListener listener) {
        BaseYXMCore.sendLog("ds-DSPlatform --> initPlatform()");

        // The stored key is passed through ZipUtils.decodeUnzip before YXSDK gets it; YXSDK's init
        // never sees the raw stored value.
        String key = ZipUtils.decodeUnzip(MultiSDKUtils.getKey(platformContext));
        YXSDK.getInstance().init(platformContext, key, new YXMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                BaseYXMCore.sendLog("ds-DSPlatform --> initSuccess");
                Log.d("头条", "init" + bundle.toString());
                // The global flag is set before the caller is notified, so the caller's onSuccess
                // already sees it as true.
                BaseYXMCore.isInitSuccess = true;
                // The caller gets an empty Bundle, not YXSDK's bundle.
                listener.onSuccess(new Bundle());
            }

            @Override
            public void onFailture(int code, String msg) {
                BaseYXMCore.sendLog("ds-DSPlatform --> initFailure --> msg --> " + msg);
                BaseYXMCore.isInitSuccess = false;
                listener.onFailture(code, msg);
            }
        });
    }

    @Override
    protected void loginPlatform(final YXMResultListener listener) {
        BaseYXMCore.sendLog("ds-DSPlatform --> loginPlatform()");

        YXSDK.getInstance().login(platformContext, new YXMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {

                Log.d("头条", "login");
                Log.d("h5555", "login");
                // Persisting id, name and token lets other code read them later through
                // MultiSDKUtils.
                MultiSDKUtils.setYXUserid(platformContext, bundle.getString("userid"));
                MultiSDKUtils.setYXUsername(platformContext, bundle.getString("username"));
                MultiSDKUtils.setYXToken(platformContext, bundle.getString("token"));
                // The caller's result is rebuilt: the token and isRegister come from YXSDK, pid
                // and gid from local MultiSDKUtils config.
                Bundle data = new Bundle();
                data.putString("token", bundle.getString("token"));
                data.putString("pid", MultiSDKUtils.getPID(platformContext));
                data.putString("gid", MultiSDKUtils.getGID(platformContext));
                data.putInt("isRegister", bundle.getInt("isRegister"));
                pwd = bundle.getString("upwd");//临时账号密码
                uname = bundle.getString("username");//账号
                Log.d("h55555", uname);
                String phone = bundle.getString("phone");//绑定的手机号
                Log.d("bbbbbb", bundle.getString("buoy"));
                // Only the exact string "1" shows the floating button, attached to the Activity's
                // content FrameLayout.
                if (bundle.getString("buoy").equals("1")) {
                    FloatingButtonHelper.show((Activity) mContext, (FrameLayout) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, CenterDialog.class);
                            intent.putExtra("gid", MultiSDKUtils.getGID(platformContext));
                            intent.putExtra("refid", MultiSDKUtils.getRefer(mContext));
                            intent.putExtra("sdkver", BaseYXMCore.M_SDK_VERSION);
                            intent.putExtra("duid", MultiSDKUtils.getDuid(mContext));
                            // Evaluated on each click, so a password stored after login
                            // (changedPwd, or pwd replaced by changeAccount) is the one sent.
                            if (changedPwd == null) {
                                intent.putExtra("upwd", pwd);
                            } else {
                                intent.putExtra("upwd", changedPwd);
                            }

                            intent.putExtra("uname", uname);
                            mContext.startActivity(intent);
                        }
                    });

                }

                // The bind-phone dialog opens only when isRegister is 0 and no phone is bound; for
                // example isRegister 0 with phone "" shows it, while isRegister 1 never does.
                if (bundle.getInt("isRegister") == 0) {//弹出绑定手机
                    if (phone == null || phone.equals("")) {//手机为空
                        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(mContext);
                        bindPhoneDialog.show();
                    }

                }

                BaseYXMCore.sendLog("ds-DSPlatform --> loginSuccess --> data --> " + data.toString());
                BaseYXMCore.isLoginSuccess = true;

                // Runs after the flag is set, so Uptree always receives true here.
                uptree.setRegister("android", BaseYXMCore.isLoginSuccess);
                listener.onSuccess(data);
            }

            @Override
            public void onFailture(int code, String msg) {

                BaseYXMCore.sendLog("ds-DSPlatform --> loginFailure --> msg --> " + msg);
                BaseYXMCore.isLoginSuccess = false;
                listener.onFailture(code, msg);
            }
        });
    }

    @Override
    public void changeAccount(Context context, final YXMResultListener listener) {
        // The base implementation runs before YXSDK is asked to switch accounts.
        super.changeAccount(context, listener);
        BaseYXMCore.sendLog("ds-DSPlatform --> changeAccount()");

        YXSDK.getInstance().changeAccount(platformContext, new YXMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                MultiSDKUtils.setYXUserid(platformContext, bundle.getString("userid"));
                MultiSDKUtils.setYXUsername(platformContext, bundle.getString("username"));
                MultiSDKUtils.setYXToken(platformContext, bundle.getString("token"));
                // Unlike login, the result has no isRegister, no floating button or bind-phone
                // dialog is shown, and Uptree is not told.
                Bundle data = new Bundle();
                data.putString("token", bundle.getString("token"));
                data.putString("pid", MultiSDKUtils.getPID(platformContext));
                data.putString("gid", MultiSDKUtils.getGID(platformContext));

                pwd = bundle.getString("upwd");//临时账号密码
                uname = bundle.getString("username");//账号
                BaseYXMCore.sendLog("ds-DSPlatform --> changeAccountSuccess --> data --> " + data.toString());
                BaseYXMCore.isLoginSuccess = true;

                listener.onSuccess(data);
            }

            @Override
            public void onFailture(int code, String msg) {

                BaseYXMCore.sendLog("ds-DSPlatform --> changeAccountFailure --> msg --> " + msg);
                BaseYXMCore.isLoginSuccess = false;
                listener.onFailture(code, msg);
            }
        });
    }

    @Override
    protected void payPlatform(Context context, DSOrderBean order, String activityName, String type, final YXMResultListener listener) {
        BaseYXMCore.sendLog("ds-DSPlatform --> payPlatform()");

        // A null order fails at once with code 407 and YXSDK's pay is never called.
        if (order == null) {
            Log.e("DS", "SDK payPlatform(),order is NULL");
            listener.onFailture(407, "订单信息不能为空");
            return;
        }
        // Order and role fields are passed to YXSDK's pay one by one; activityName is passed
        // through unchanged.
        YXSDK.getInstance().pay(context, order.getCpOrderID(), order.getProductName(), order.getCoinName(), order.getRoleInfo().getServerId(), order.getRoleInfo().getServerName(), order.getCpExt(), order.getRoleInfo().getRoleId(), order.getRoleInfo().getRoleName(), order.getRoleInfo().getRoleLevel(), order.getPrice(), order.getRatio(), activityName, new YXMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                BaseYXMCore.sendLog("ds-DSPlatform --> paySuccess");
                Log.d("头条", "pay");
                // Success and failure both report the purchase to Uptree, differing only in the
                // boolean; the price is narrowed with an (int) cast.
                uptree.setPurchase("android", order.getProductName(), order.getCpOrderID(), 1, "yx", "¥", true, (int) order.getPrice());
                listener.onSuccess(new Bundle());

            }

            @Override
            public void onFailture(int code, String msg) {
                // The failure code from YXSDK is passed on unchanged, unlike logout and exit,
                // which replace it.
                BaseYXMCore.sendLog("ds-DSPlatform --> payFailure --> code123 --> " + code + " --> msg --> " + msg);
                uptree.setPurchase("android", order.getProductName(), order.getCpOrderID(), 1, "yx", "¥", false, (int) order.getPrice());
                listener.onFailture(code, msg);
            }
        });
    }

    @Override
    public void logout(Context context) {
        // logoutListn comes from the base class; without it the method logs and returns without
        // asking YXSDK to log out.
        if (logoutListn == null) {
            Log.e("DS", "登出回调未设置");
            return;
        }
        YXSDK.getInstance().logout(platformContext, new YXMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                BaseYXMCore.sendLog("ds-DSPlatform --> logoutSuccess");
                logoutListn.onSuccess(new Bundle());
            }

            @Override
            public void onFailture(int i, String s) {
                BaseYXMCore.sendLog("ds-DSPlatform --> logoutFailure --> msg --> " + s);
                // Whatever code YXSDK reports, the caller receives 604.
                logoutListn.onFailture(604, s);
            }
        });

    }

    @Override
    public void exitGame(Context context, final YXMResultListener listener) {
        // The base implementation runs before YXSDK's exit flow.
        super.exitGame(context, listener);
        BaseYXMCore.sendLog("ds-DSPlatform --> showExitDialog()");

        YXSDK.getInstance().exit(platformContext, new YXMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                BaseYXMCore.sendLog("ds-DSPlatform --> exitSuccess");
                listener.onSuccess(new Bundle());
            }

            @Override
            public void onFailture(int i, String s) {
                BaseYXMCore.sendLog("ds-DSPlatform --> exitFailure --> msg --> " + s);
                // As in logout, any YXSDK failure code is replaced by 604.
                listener.onFailture(604, s);
            }
        });
    }




}
