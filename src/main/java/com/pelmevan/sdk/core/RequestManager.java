/*
 * Builds the form parameters for the account and pay calls, whose URLs come from AppConfig, and
 * passes them all through one private post. That method adds the game, platform, channel and
 * device ids and, when YXSDK has a logged-in user, uid, token and possibly uname, before
 * MRequestManager sends them.
 */
package com.pelmevan.sdk.core;

import android.content.Context;

import com.pelmevan.msdk.api.AppConfig;
import com.pelmevan.msdk.api.MRequestCallBack;
import com.pelmevan.msdk.api.MRequestManager;
import com.pelmevan.msdk.api.MultiSDKUtils;
import com.pelmevan.sdk.bean.UserInfo;

import java.util.HashMap;

/**
 * 平台请求, 与 MRequestManager 共用请求
 */
public class RequestManager {

    private Context context;
    private MRequestManager requestManager;

    public RequestManager(Context context) {
        this.context = context;
        requestManager = new MRequestManager(context);
    }

    public void loginRequest(String uname, String pwd, MRequestCallBack callBack, boolean showLoading) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uname", uname);
        params.put("pwd", pwd);
        post(AppConfig.loginUrl, params, callBack, showLoading);
    }

    public void quickRegRequest(MRequestCallBack callBack, boolean showLoading) {
        post(AppConfig.quickRegUrl, new HashMap<String, String>(), callBack, showLoading);
    }

    public void getVerifyCodeForBindPhoneRequest(Context context, String phone, MRequestCallBack callBack, boolean showLoading) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        post(AppConfig.verifyCodeUrl, params, callBack, showLoading);
    }

    public void bindPhoneRequest(Context context, String phone, String code, MRequestCallBack callBack, boolean showLoading) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        post(AppConfig.bindPhoneUrl, params, callBack, showLoading);
    }

    public void idcardRequest(String uname, String pwd, String name, String idcard, MRequestCallBack callBack, boolean showLoading) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uname", uname);
        params.put("pwd", pwd);
        params.put("name", name);
        params.put("idcard", idcard);
        post(AppConfig.idcardUrl, params, callBack, showLoading);
    }

    public void payRequest(HashMap<String, String> params, MRequestCallBack callBack, boolean showLoading) {
        post(AppConfig.payUrl, params, callBack, showLoading);
    }

    /**
     * 加上游戏, 设备和当前用户的参数
     */
    private void post(String url, HashMap<String, String> params, MRequestCallBack callBack, boolean showLoading) {
        // The caller's map is changed in place, so the map handed to payRequest comes back with
        // these keys added; same-named caller entries are overwritten.
        params.put("gid", MultiSDKUtils.getGID(context));
        params.put("ptid", MultiSDKUtils.getPID(context));
        params.put("refid", MultiSDKUtils.getRefer(context));
        params.put("duid", MultiSDKUtils.getDuid(context));
        // The user is read from the YXSDK singleton when the request is sent, so a login or
        // quick-register request made before any login carries no uid or token.
        UserInfo user = YXSDK.getInstance().getUserInfo();
        if (user != null) {
            params.put("uid", user.uid);
            // A uname set by the caller, as in loginRequest and idcardRequest, is kept over the
            // stored user's name; logging in as another account therefore sends the typed name
            // with the old uid and token.
            if (!params.containsKey("uname")) {
                params.put("uname", user.uname);
            }
            params.put("token", user.token);
        }
        requestManager.post(url, params, callBack, showLoading);
    }
}
