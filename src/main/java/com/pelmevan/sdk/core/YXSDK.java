/*
 * Singleton for the YX account flow. init stores the context and key and reports success at once;
 * login shows a dialog whose buttons send account or quick-register requests through
 * RequestManager, and a shared callback parses the reply, stores the UserInfo, may open a
 * real-name dialog and reports to the listener. changeAccount and logout clear the user, and pay
 * needs a user before it sends the order. RequestManager reads the stored user back for each later
 * request.
 */
package com.pelmevan.sdk.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevan.msdk.api.MRequestCallBack;
import com.pelmevan.msdk.api.SharedPreferencedUtils;
import com.pelmevan.msdk.api.YXMResultListener;
import com.pelmevan.msdk.util.ToastUtils;
import com.pelmevan.sdk.bean.UserInfo;
import com.pelmevan.sdk.utils.Util;
import com.pelmevan.sdk.views.IdCartDialog;
import com.pelmevan.sdk.views.IdCartDialogClose;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * YX平台SDK: 初始化, 登录, 切换账号, 登出, 退出, 支付
 */
public class YXSDK {

    /**
     * Preference key for the name of the last account that logged in, used to fill in the name
     * field.
     */
    private static final String LAST_ACCOUNT = "yx_sdk_last_account";
    //实名认证: 1 必须认证, 2 可以认证
    public static final int IDCARD_MUST = 1;
    public static final int IDCARD_MAY = 2;

    private static YXSDK instance;
    private Context context;
    private String appKey;
    /**
     * Null until a login reply succeeds; changeAccount and logout set it back to null, and pay
     * refuses to run while it is null.
     */
    private UserInfo userInfo;

    public static synchronized YXSDK getInstance() {
        if (instance == null) {
            instance = new YXSDK();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Nothing is checked or sent: the listener gets success with an empty Bundle every time.
     */
    public void init(Context context, String key, YXMResultListener listener) {
        this.context = context;
        this.appKey = key;
        listener.onSuccess(new Bundle());
    }

    /**
     * 登录框: 帐号密码登录, 一键注册
     */
    public void login(final Context context, final YXMResultListener listener) {
        String pkg = context.getPackageName();
        // The style, layout and view ids are looked up by name in the host package; a name that
        // isn't found gives 0.
        final Dialog dialog = new Dialog(context, Util.getIdByName("Mdialog", "style", pkg, context));
        View view = LayoutInflater.from(context).inflate(Util.getIdByName("yx_kefu_login_view", "layout", pkg, context), null);
        final EditText nameEdit = (EditText) view.findViewById(Util.getIdByName("loginName", "id", pkg, context));
        final EditText pwdEdit = (EditText) view.findViewById(Util.getIdByName("loginPW", "id", pkg, context));
        // Fills in the last stored account name, or "" when none has been saved.
        nameEdit.setText(SharedPreferencedUtils.getString(context, LAST_ACCOUNT, ""));
        final RequestManager requestManager = new RequestManager(context);
        // A single callback serves both the login and the quick-register button, so both replies
        // are handled by loginCallBack.
        final MRequestCallBack callBack = loginCallBack(context, dialog, listener);

        view.findViewById(Util.getIdByName("loginBtn", "id", pkg, context)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uname = nameEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                // Only empty strings are rejected; input of spaces alone is still sent.
                if ("".equals(uname)) {
                    ToastUtils.show2(context, "请输入帐号");
                } else if ("".equals(pwd)) {
                    ToastUtils.show2(context, "请输入密码");
                } else {
                    requestManager.loginRequest(uname, pwd, callBack, true);
                }
            }
        });
        view.findViewById(Util.getIdByName("yx_btn_quick_reg", "id", pkg, context)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestManager.quickRegRequest(callBack, true);
            }
        });
        dialog.setContentView(view);
        // Back can't close the dialog, and the only dismiss comes after a successful reply, so a
        // failed login leaves it open for another try.
        dialog.setCancelable(false);
        dialog.show();
    }

    private MRequestCallBack loginCallBack(final Context context, final Dialog dialog, final YXMResultListener listener) {
        return new MRequestCallBack() {
            @Override
            public void onRequestSuccess(String retMsg) {
                try {
                    JSONObject jo = new JSONObject(retMsg);
                    // A state of 1 means success; any other state is shown as a toast and passed
                    // to the listener with the server's msg, and the dialog stays open.
                    if (jo.getInt("state") != 1) {
                        ToastUtils.show2(context, jo.getString("msg"));
                        listener.onFailture(jo.getInt("state"), jo.getString("msg"));
                        return;
                    }
                    // A missing data, userid, username, upwd or token throws JSONException and
                    // ends in the 407 failure; phone is optional and optString gives "" when it is
                    // absent.
                    JSONObject data = jo.getJSONObject("data");
                    UserInfo user = new UserInfo();
                    user.uid = data.getString("userid");
                    user.uname = data.getString("username");
                    user.upwd = data.getString("upwd");
                    user.token = data.getString("token");
                    user.phone = data.optString("phone");
                    // The user is stored, the name saved and the dialog dismissed before
                    // isRegister and buoy are read, so if either is missing the listener gets 407
                    // while the user is already logged in here.
                    userInfo = user;
                    SharedPreferencedUtils.setString(context, LAST_ACCOUNT, user.uname);
                    dialog.dismiss();

                    // optInt gives 0 when idcard is absent, so no dialog opens; 1 opens
                    // IdCartDialog and 2 opens IdCartDialogClose, and the listener is told of
                    // success right after show, without waiting for that dialog.
                    int idcard = data.optInt("idcard");
                    if (idcard == IDCARD_MUST) {
                        new IdCartDialog(context, idcard, user.uname, user.upwd).show();
                    } else if (idcard == IDCARD_MAY) {
                        new IdCartDialogClose(context, idcard, user.uname, user.upwd).show();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("userid", user.uid);
                    bundle.putString("username", user.uname);
                    bundle.putString("token", user.token);
                    bundle.putString("upwd", user.upwd);
                    bundle.putString("phone", user.phone);
                    bundle.putInt("isRegister", data.getInt("isRegister"));
                    bundle.putString("buoy", data.getString("buoy"));
                    listener.onSuccess(bundle);
                } catch (Exception e) {
                    // 407 stands for any reply that can't be parsed; 204 below stands for a failed
                    // request.
                    listener.onFailture(407, "服务器返回错误");
                }
            }

            @Override
            public void onRequestError(String msg) {
                ToastUtils.show2(context, msg);
                listener.onFailture(204, msg);
            }
        };
    }

    /**
     * 切换账号: 结束当前登录, 重新登录
     */
    public void changeAccount(Context context, YXMResultListener listener) {
        // Clearing the user before reopening login keeps the new dialog's requests from carrying
        // the old uid and token.
        userInfo = null;
        login(context, listener);
    }

    public void logout(Context context, YXMResultListener listener) {
        // Only the local user is cleared; no request is sent.
        userInfo = null;
        listener.onSuccess(new Bundle());
    }

    public void exit(Context context, final YXMResultListener listener) {
        // The listener is called only on confirm; cancel just closes the dialog, so the listener
        // never hears of it.
        new AlertDialog.Builder(context).setTitle("YX游戏").setMessage("您确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onSuccess(new Bundle());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 支付: 订单和当前用户的token一起提交
     */
    public void pay(Context context, String cpOrderId, String productName, String coinName, String serverId, String serverName,
                    String cpExt, String roleId, String roleName, int roleLevel, float price, int ratio, String activityName,
                    final YXMResultListener listener) {
        // Fails with 604 without contacting the server.
        if (userInfo == null) {
            listener.onFailture(604, "未登录");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("doid", cpOrderId);
        params.put("dpt", productName);
        params.put("dcn", coinName);
        params.put("dsid", serverId);
        params.put("dsname", serverName);
        params.put("dext", cpExt);
        params.put("drid", roleId);
        params.put("drname", roleName);
        params.put("drlevel", String.valueOf(roleLevel));
        // String.valueOf on the float gives, for example, "6.0" for 6 and "0.1" for 0.1f; the
        // ratio is sent under the key "dradio".
        params.put("dmoney", String.valueOf(price));
        params.put("dradio", String.valueOf(ratio));
        params.put("activity", activityName);
        // payRequest goes through RequestManager.post, which adds gid, ptid, refid, duid, uid,
        // uname and token, so the user's token travels with the order.
        new RequestManager(context).payRequest(params, new MRequestCallBack() {
            @Override
            public void onRequestSuccess(String retMsg) {
                try {
                    JSONObject jo = new JSONObject(retMsg);
                    // The same state convention as login: on 1 the listener gets data.orderId, and
                    // a missing field ends in 407.
                    if (jo.getInt("state") == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", jo.getJSONObject("data").getString("orderId"));
                        listener.onSuccess(bundle);
                    } else {
                        listener.onFailture(jo.getInt("state"), jo.getString("msg"));
                    }
                } catch (Exception e) {
                    listener.onFailture(407, "服务器返回错误");
                }
            }

            @Override
            public void onRequestError(String msg) {
                listener.onFailture(204, msg);
            }
        }, true);
    }
}
