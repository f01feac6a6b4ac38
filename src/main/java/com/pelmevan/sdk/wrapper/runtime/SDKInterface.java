/*
 * Exposes methods to page JavaScript through the @JavascriptInterface annotation; each one logs
 * the call and posts the actual HTGame login, account switch, pay, report or exit call to the main
 * thread, using listeners held by the RuntimeActivity. A Logging flag blocks repeated login
 * requests until logout or exit clears it, and getGameUrl also schedules the loading view update
 * two seconds later.
 */
package com.pelmevan.sdk.wrapper.runtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.pelmevan.msdk.HTGame;
import com.pelmevan.sdk.wrapper.utils.LogUtils;

public class SDKInterface {
    public static final String TAG = "SDKInterface";
    /**
     * Bound to the main looper, so SDK calls run on the UI thread rather than on the thread that
     * invokes the JavaScript bridge.
     */
    private Handler mDeliver = new Handler(Looper.getMainLooper());
    private RuntimeActivity mActivity;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object;
     * message 1 is the only one handled.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                mActivity.setLoadVisibility();
            }
        };
    };

    public SDKInterface() {
        mActivity = new RuntimeActivity();
    }

    public SDKInterface(RuntimeActivity activity) {
        this.mActivity = activity;
    }

    boolean Logging = false; 
    
    @JavascriptInterface
    public String getGameUrl() {
        sendLog("call getGameUrl." + RuntimeActivity.gameUrl);
        // After 2000 ms, message 1 reaches the handler, which calls setLoadVisibility on the
        // activity.
        handler.sendEmptyMessageDelayed(1, 2000);
        return RuntimeActivity.gameUrl;
    }

    /**
     * 供JS调用，登录或切换账号
     */
    @JavascriptInterface
    public void webLogin() {
        sendLog("call webLogin.");
        // Only the first call since the flag was last cleared posts a login; the flag is set right
        // after posting, before the posted task runs.
        if(!Logging) {
            mDeliver.post(new Runnable() {

                @Override
                public void run() {
                    // isSwitchAccount is read when the task runs on the main thread, not when
                    // JavaScript made the call.
                    if(mActivity.isSwitchAccount) {
                        HTGame.getInstance().changeAccount(mActivity, mActivity.htSwitchAccountListener);
                    }
                    else {
                        HTGame.getInstance().login(mActivity, mActivity.htLoginListener);
                    }
                }
            });
            Logging = true;
        } 
    }

    @JavascriptInterface
    public void webLoginout() {
        sendLog("call webLoginout.");
        // Clearing the flag lets the next webLogin post again.
        Logging = false;
        mDeliver.post(new Runnable() {

            @Override
            public void run() {
                HTGame.getInstance().changeAccount(mActivity, mActivity.htSwitchAccountListener);
            }
        });
    }

    @JavascriptInterface
    public void webPay(final String data) {
        sendLog("call webPay. -> data ->  " + data);
        mDeliver.post(new Runnable() {

            @Override
            public void run() {
                // The JSON is converted inside the posted task; a payload missing a required field
                // converts to null and is passed to pay as is.
                HTGame.getInstance().pay(mActivity, DataTransform.transformPayData(data), mActivity.htPayListener);
            }
        });

    }

    @JavascriptInterface
    public void webCreateInfo(final String data) {
        sendLog("call webCreateInfo. data -> " + data);
        mDeliver.post(new Runnable() {

            @Override
            public void run() {
                // 10: 创建角色
                HTGame.getInstance().reportData(HTGame.UPLOAD_DATA_TYPE_CREATE_ROLE, DataTransform.transformSubmitData(data));
            }
        });
    }

    @JavascriptInterface
    public void webEnterInfo(final String data) {
        sendLog("call webEnterInfo. data -> " + data);
        mDeliver.post(new Runnable() {

            @Override
            public void run() {
                // 11: 进入游戏
                HTGame.getInstance().reportData(HTGame.UPLOAD_DATA_TYPE_ENTER_GAME, DataTransform.transformSubmitData(data));
            }
        });
    }

    @JavascriptInterface
    public void webUpInfo(final String data) {
        sendLog("call webUpInfo. data -> " + data);
        mDeliver.post(new Runnable() {

            @Override
            public void run() {
                // 12: 角色升级
                HTGame.getInstance().reportData(HTGame.UPLOAD_DATA_TYPE_LEVEL_UPDATE, DataTransform.transformSubmitData(data));
            }
        });
    }

    @JavascriptInterface
    public void webExitGame() {
        sendLog("call webExitGame.");
        Logging = false;
        mDeliver.post(new Runnable() {

            @Override
            public void run() {
                HTGame.getInstance().exitGame(mActivity, mActivity.htExitListener);
            }
        });
    }


    private void sendLog(String msg) {
        LogUtils.log("SDKInterface --> " + msg);
    }
}
