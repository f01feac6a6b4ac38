/*
 * Extends HTApplication so that, when SDKHelper.isBackground reports true for this application, X5
 * kernel setup starts right after the parent onCreate and its outcome and elapsed time are logged;
 * otherwise only the parent onCreate runs.
 */
package com.pelmevan.sdk.wrapper.app;

import com.pelmevan.msdk.api.sdk.HTApplication;
import com.pelmevan.sdk.wrapper.utils.LogUtils;
import com.pelmevan.sdk.wrapper.utils.SDKHelper;
import com.tencent.smtt.sdk.QbSdk;

/**
 *  自定义的Application
 */
public class PPHTApplication extends HTApplication {

    private boolean x5Status = false;
    /**
     * Millisecond timestamp taken just before initX5Environment; the callback subtracts it to log
     * consumeTime.
     */
    private long onCreateTime = 0L;

    public PPHTApplication() {
    }

    @Override
    public void onCreate() {
        if (SDKHelper.isBackground(this)) {
            super.onCreate();
            //在这里完成X5内核加载
            onCreateTime = System.currentTimeMillis();

            final QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean status) {
                    // x5內核初始化完成的回调，status = true表示x5内核加载成功
                    LogUtils.log("PPHTApplication --> onViewInitFinished --> status --> " + status + "\nconsumeTime --> " + (System.currentTimeMillis() - onCreateTime));
                    // Keeps the load result on the instance once the callback fires.
                    x5Status = status;

                }

                @Override
                public void onCoreInitFinished() {
                    // TBX核心初始化完成的回调
                    LogUtils.log("PPHTApplication --> onCoreInitFinished");
                }
            };

            QbSdk.initX5Environment(getApplicationContext(), cb);
        } else {
            super.onCreate();
        }
    }
}
