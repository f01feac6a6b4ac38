/*
 * Shows a dialog that asks for a real name and an ID card number, and submits them through
 * RequestManager.idcardRequest together with the user name and password given to the constructor.
 * The submit button is disabled while a request is in flight and enabled again after any failure,
 * error or unreadable reply. Replies go through this class's own handleResponseData, which follows
 * the same state rules as BindPhoneDialog and reuses its constants and ResponseCallback. Success
 * closes the dialog; a code-408 failure closes it and opens a TipDialog, and any other failure
 * leaves it open with a toast.
 */
package com.pelmevan.sdk.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelmevan.msdk.util.ToastUtils;
import com.pelmevan.sdk.core.RequestManager;
import com.pelmevan.msdk.api.MRequestCallBack;
import com.pelmevan.sdk.utils.Util;

import org.json.JSONObject;

public class IdCartDialog extends Dialog {

    private Context context;
    private RequestManager requestManager;
    private EditText idCardtNums;
    private EditText idCardtName;
    private Button idCardtSubmitBtn;
    private ImageButton mCloseButton;
    private TextView mTipsContent;
    private View root;
    private int code;
    private String uname;
    private String upwd;

    /**
     * code, uname and upwd are stored as given, and uname and upwd are sent with every submission.
     */
    public IdCartDialog(Context context, int code, String uname, String upwd) {
        super(context);
        Log.d("实名认证", "gouzao ");
        this.context = context;
        this.code = code;
        this.uname = uname;
        this.upwd = upwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.d("实名认证", "oncreat ");
        getContext().setTheme(Util.getIdByName("Mdialog", "style", context.getPackageName(), context));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(Util.getIdByName("yx_dialog_idcart", "layout", context.getPackageName(), context), null);
        // The content view is set before the Dialog.findViewById calls below, because those search
        // only the installed content.
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        root = view.findViewById(Util.getIdByName("yx_dialog_idcart_root", "id", context.getPackageName(), context));
        idCardtNums = (EditText) findViewById(Util.getIdByName("yx_idcardtnums", "id", context.getPackageName(), context));
        idCardtName = (EditText) findViewById(Util.getIdByName("yx_idcardtname", "id", context.getPackageName(), context));
        idCardtSubmitBtn = (Button) findViewById(Util.getIdByName("yx_idcardtSubmitBtn", "id", context.getPackageName(), context));
        requestManager = new RequestManager(context);
        int rootresid = Util.getIdByName("yx_bg_kefu_dialog_simple", "drawable", context.getPackageName(), context);
        root.setBackgroundResource(rootresid);
        initContent();
    }


    private void initContent() {
        idCardtSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Name = idCardtName.getText().toString();
                String Nums = idCardtNums.getText().toString();
                // Both fields only need to be non-empty; this path makes no format check.
                if (!"".equals(Name) && !"".equals(Nums)) {
                    // The button stays disabled until a reply or an error arrives, so one tap
                    // sends one request.
                    idCardtSubmitBtn.setEnabled(false);
                    requestManager.idcardRequest(uname, upwd, Name, Nums, new MRequestCallBack() {
                        @Override
                        public void onRequestSuccess(String data) {
                            handleResponseData(data, "登录异常，请重试", new BindPhoneDialog.ResponseCallback() {

                                @Override
                                public void onSuccess(String data) {
                                    Log.d("实名认证", "success ");
                                    dismiss();
                                }

                                @Override
                                public void onFailure(int code, String msg, String defaultMsg) {
                                    // handleResponseData produces 408 for state 0 with data.code
                                    // 1. In that case msg holds the "info" text and defaultMsg
                                    // holds the "burl" value, and both are passed to TipDialog.
                                    if (code == 408) {
                                        dismiss();
                                        new TipDialog(context, code, msg, defaultMsg).show();
                                    } else {
                                        idCardtSubmitBtn.setEnabled(true);
                                        ToastUtils.show2(context, msg);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onRequestError(String msg) {
                            // The button is re-enabled after a request error so the user can
                            // submit again.
                            idCardtSubmitBtn.setEnabled(true);
                            ToastUtils.show2(context, msg);
                        }
                    }, true);
                } else {
                    ToastUtils.show2(context, "请输入正确的身份证和姓名");
                }
            }
        });
    }


    /**
     * Follows the same rules as BindPhoneDialog.handleResponseData. State 1 calls onSuccess; state
     * 0 with data.code 1 gives onFailure(408, info, burl); anything else gives onFailure(state,
     * msg, defaultMsg).
     */
    protected void handleResponseData(String data, String defaultMsg, BindPhoneDialog.ResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int state = jsonObject.getInt("state");
            if (state == BindPhoneDialog.STATE_RESPONSE_SUCCESS) {
                callback.onSuccess(data);
            } else {
                String msg = jsonObject.getString("msg");
                if (state == BindPhoneDialog.STATE_RESPONSE_FAUILED) {
                    JSONObject jsData = jsonObject.optJSONObject("data");
                    int onlycode = 0;
                    if (null != jsData) {
                        onlycode = jsData.optInt("code");
                    }
                    if (1 == onlycode) {
                        String burl = jsData.getString("burl");
                        String msgs = jsData.optString("info");
                        callback.onFailure(408, msgs, burl);
                        return;
                    }
                }
                callback.onFailure(state, msg, defaultMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The callback is never reached on this path, so the submit button has to be unlocked
            // here or it would stay disabled.
            idCardtSubmitBtn.setEnabled(true);
            ToastUtils.show2(context, defaultMsg);
        }
    }
}
