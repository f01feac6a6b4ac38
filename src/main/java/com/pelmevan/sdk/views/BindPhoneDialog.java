/*
 * Shows a dialog where the user enters a phone number, asks the server to send a verification code
 * to it, and then submits the number and the code to bind the phone. onCreate builds the views and
 * wires the buttons, then creates the RequestManager that both requests go through. Each server
 * reply is parsed by handleResponseData, which routes it to a success or a failure callback. After
 * a code is sent, the send time is stored through Util, and checkTimer locks the code button for
 * the rest of a 60-second window while VerifyCodeTimer counts down on it. The state constants and
 * the ResponseCallback interface are also used by the ID-card dialogs.
 */
package com.pelmevan.sdk.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevan.msdk.util.ToastUtils;
import com.pelmevan.sdk.core.RequestManager;
import com.pelmevan.msdk.api.MRequestCallBack;
import com.pelmevan.sdk.utils.Util;

import org.json.JSONObject;

public class BindPhoneDialog extends Dialog {

    Context mContext;

    private EditText phoneNumEdit;
    private EditText phoneVerifyEdit;

    private Button getVertifyCode;
    private CharSequence vertifyCodeLabel;// 获取验证码按钮原来的文字
    private Button closeBtn;
    private Button bindPhoneNumBtn;

    /**
     * Created only after a code request succeeds and stays null until then, which is why
     * resetVerifyCodeButton checks it before cancelling.
     */
    private VerifyCodeTimer timer;

    /**
     * How long the code button stays locked after a code is sent, in milliseconds.
     */
    private static final long TIMER_THRESHOLD = 60 * 1000L;

    protected long clickTime = 0;// 上一次点击的时间

    /**
     * Values of the reply's "state" field. 1 means success, and 0 is the only failure value for
     * which handleResponseData checks the special data.code case.
     */
    public static final int STATE_RESPONSE_FAUILED = 0;
    public static final int STATE_RESPONSE_SUCCESS = 1;


    RequestManager requestManager;

    public BindPhoneDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initData runs after initView. The button listeners only use requestManager when they are
        // clicked, and that happens after onCreate has returned.
        initData();
    }

    private void initData() {
        requestManager = new RequestManager(mContext);

    }

    private void initView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
         // The style, layout and view ids are all resolved at run time by passing a name, a
         // resource type and the host package name to Util.getIdByName. Renaming a resource
         // therefore means changing the matching string here.
         getContext().setTheme(Util.getIdByName("Mdialog", "style", mContext.getPackageName(), mContext));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(Util.getIdByName("yx_dialog_bind_phone", "layout", mContext.getPackageName(), mContext), null);

        phoneNumEdit =(EditText)myView.findViewById(Util.getIdByName("yx_bindPhonephoneNumEdit", "id", mContext.getPackageName(), mContext));
        phoneVerifyEdit =(EditText)myView.findViewById(Util.getIdByName("yx_bindPhonephoneVerifyEdit", "id", mContext.getPackageName(), mContext));

        getVertifyCode =(Button)myView.findViewById(Util.getIdByName("yx_bindPhoneGetVertifyCodeBtn", "id", mContext.getPackageName(), mContext));
        vertifyCodeLabel = getVertifyCode.getText();
        closeBtn =(Button)myView.findViewById(Util.getIdByName("yx_cancelBindPhone", "id", mContext.getPackageName(), mContext));
        bindPhoneNumBtn =(Button)myView.findViewById(Util.getIdByName("yx_bindPhoneNow", "id", mContext.getPackageName(), mContext));

        getVertifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCodeForBindPhoneRequest(v);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bindPhoneNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhoneRequest();
            }
        });

        this.setContentView(myView,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定手机号
     */
    private void bindPhoneRequest() {

        // A tap within 400 ms of the previous one is dropped, so a double tap sends only one bind
        // request.
        if (isQuickClick()) {
            return;
        }

        String phoneNum = phoneNumEdit.getText().toString();
        String phoneVerify = phoneVerifyEdit.getText().toString();

        // Only an empty field is rejected here; this path makes no format check.
        if(( null==phoneNum)||("".equals(phoneNum))){
            ToastUtils.show2(mContext, "请输入正确帐号");
            return;
        }
        if(( null==phoneVerify)||("".equals(phoneVerify))){
            ToastUtils.show2(mContext, "请输入验证码");
            return;
        }

        requestManager.bindPhoneRequest(mContext, phoneNum, phoneVerify, new MRequestCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                // On success the dialog closes. On any failure the message is shown and the code
                // field is cleared, so a new code has to be entered.
                handleResponseData(data, "绑定异常，请重试", new ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.show2(mContext, "手机号绑定成功！");
                        dismiss();

                    }

                    @Override
                    public void onFailure(int code, String msg, String defaultMsg) {

                        handleLoginError(msg);
                        phoneVerifyEdit.setText("");
                    }
                });

            }

            @Override
            public void onRequestError(String msg) {
                // This error comes from RequestManager's onRequestError; its message is shown and
                // the dialog stays open.
                ToastUtils.show2(mContext, msg);
            }
        },true);

    }

    private void handleLoginError(String msg) {
        ToastUtils.show2(mContext, msg);
    }

    /**
     * Checks the number with Util.isMobileNO, hides the keyboard and requests a code. The button
     * is locked only after the server reports success, and it is unlocked again if the request or
     * the reply fails.
     */
    private void getVerifyCodeForBindPhoneRequest(View v) {

        String phoneNum = phoneNumEdit.getText().toString();
        if(( null==phoneNum)||("".equals(phoneNum))){
            ToastUtils.show2(mContext, "请输入手机号");
            return;
        }

        if (!Util.isMobileNO(phoneNum)) {
            ToastUtils.show2(mContext, "请填写正确的手机号");
        } else {

            Util.hideSystemKeyBoard(mContext, v);
            requestManager.getVerifyCodeForBindPhoneRequest(mContext, phoneNum, new MRequestCallBack() {

                @Override
                public void onRequestError(String msg) {
                    ToastUtils.show2(mContext, msg);
                    resetVerifyCodeButton();
                }

                @Override
                public void onRequestSuccess(String data) {
                    handleResponseData(data, "短信发送失败", new ResponseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.show2(mContext, "请求已发送，请注意查收短信");
                            // The send time must be saved first, because checkTimer reads it back
                            // to work out how much of the 60 s window is left.
                            Util.setVerifyCodeLastTime(mContext, System.currentTimeMillis());
                            checkTimer();
                        }

                        @Override
                        public void onFailure(int code, String msg, String defaultMsg) {

                            ToastUtils.show2(mContext, msg);
                            resetVerifyCodeButton();
                        }
                    });
                }
            },true);
        }


    }

    /**
     * 验证码请求失败: 停止计时, 按钮恢复可点和原来的文字
     */
    private void resetVerifyCodeButton() {
        // timer is null when no code has yet been sent successfully from this dialog.
        if (timer != null)//已经开始计时
        {
            timer.cancel();
        }
        getVertifyCode.setEnabled(true);
        getVertifyCode.setClickable(true);
        getVertifyCode.setText(vertifyCodeLabel);
    }

    protected interface ResponseCallback {
        void onSuccess(String data);

        void onFailure(int code, String msg, String defaultMsg);
    }

    /**
     * Parses the reply as JSON and reads the integer "state". State 1 calls onSuccess with the raw
     * text. Otherwise "msg" is read, and if state is 0 and "data" is an object whose "code" is 1,
     * onFailure gets 408, the "info" text and the "burl" string. For example,
     * {"state":0,"msg":"m","data":{"code":1,"info":"i","burl":"b"}} gives onFailure(408,"i","b").
     * Every other case gives onFailure(state, msg, defaultMsg). A parse error, or a missing
     * "state", "msg" or "burl", skips the callback and only shows defaultMsg.
     */
    protected void handleResponseData(String data, String defaultMsg, ResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int state = jsonObject.getInt("state");
            if (state == STATE_RESPONSE_SUCCESS) {

                callback.onSuccess(data);
            } else {
                String msg = jsonObject.getString("msg");
                if(state == STATE_RESPONSE_FAUILED){
                    JSONObject jsData = jsonObject.optJSONObject("data");
                    if(null!=jsData){
                        int onlycode = jsData.optInt("code");
                        if (1 == onlycode) {
                            String burl = jsData.getString("burl");
                            String msgs = jsData.optString("info");
                            callback.onFailure(408, msgs, burl);
                            return;
                        }
                    }
                }
                callback.onFailure(state, msg, defaultMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show2(mContext, defaultMsg);
        }
    }

    /**
     * Works out how long ago the stored send time was. Inside 60 s the button is disabled and a
     * timer runs for the time left: a code sent 15000 ms ago gives a 45000 ms countdown that ticks
     * each second. Otherwise any running timer is stopped and the button is enabled.
     */
    private void checkTimer() {
        long lastTime = Util.getVerifyCodeLastTime(mContext);
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastTime;
        if (interval < TIMER_THRESHOLD) {
            getVertifyCode.setClickable(false);
            getVertifyCode.setEnabled(false);
            timer = new VerifyCodeTimer(TIMER_THRESHOLD - interval, 1000);
            timer.start();
        } else {
            if (timer != null) {
                timer.cancel();
            }
            getVertifyCode.setEnabled(true);
            getVertifyCode.setClickable(true);
        }
    }

    /**
     * Both branches store the current time, so a run of taps each less than 400 ms apart keeps
     * being rejected. Starting from clickTime 0, taps at times T, T+300 and T+650 return false,
     * true and true.
     */
    protected synchronized boolean isQuickClick() {

        long time = System.currentTimeMillis();
        if (time - clickTime < 400) {
            clickTime = time;
            return true;
        } else {
            clickTime = time;
        }
        return false;
    }

    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label saved in initView and unlocks the button once the countdown ends.
            if (getVertifyCode != null) {
                getVertifyCode.setEnabled(true);
                getVertifyCode.setClickable(true);
                getVertifyCode.setText(vertifyCodeLabel);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            getVertifyCode.setEnabled(false);
            getVertifyCode.setClickable(false);

            // Shows whole seconds, cut down rather than rounded: 44999 ms left shows "44秒".
            getVertifyCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
