/*
 * Shows a dialog with no title bar whose style, layout, background and view ids are all looked up
 * by name in the host app's package at runtime, and wires a close button that dismisses it. Only
 * when the code passed in equals 408 does it show msg and make that text tappable. A tap opens
 * exceptionTips as a URI through a VIEW intent and then closes the dialog. For any other code, msg
 * and exceptionTips go unused.
 */
package com.pelmevan.sdk.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelmevan.sdk.utils.Util;

public class TipDialog extends Dialog {

    private Context context;

    private ImageButton mCloseButton;
    private TextView mTipsContent;

    private View root;

    private int code;
    private String msg;
    private String exceptionTips;

    public TipDialog(Context context, int code, String msg, String exceptionTips) {
        super(context);
        this.context = context;
        this.code = code;
        this.msg = msg;
        this.exceptionTips = exceptionTips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.getContext().setTheme(Util.getIdByName("Mdialog", "style", context.getPackageName(), context));
        View view = ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Util.getIdByName("yx_dialog_tips", "layout", context.getPackageName(), context), null);

        // The three views are found in the inflated tree before initContent runs, because
        // initContent uses mCloseButton and mTipsContent.
        root = view.findViewById(Util.getIdByName("yx_dialog_tips_root", "id", context.getPackageName(), context));
        mCloseButton = (ImageButton) view.findViewById(Util.getIdByName("yx_dialog_tips_close", "id", context.getPackageName(), context));
        mTipsContent = (TextView) view.findViewById(Util.getIdByName("yx_tv_tips_content", "id", context.getPackageName(), context));

        int bgID = Util.getIdByName("yx_bg_kefu_dialog_simple", "drawable", context.getPackageName(), context);
        root.setBackgroundResource(bgID);
        initContent();
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initContent() {
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // For other codes the text view keeps whatever the layout gives it, and it gets no click
        // listener.
        if (code == 408) {
            mTipsContent.setText(msg);
            mTipsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // exceptionTips is parsed only when the text is tapped, not when the dialog is
                    // built.
                    Uri content_url = Uri.parse(exceptionTips);
                    intent.setData(content_url);
                    context.startActivity(intent);
                    // The dialog is dismissed after the activity starts, so it does not stay open
                    // behind the launched screen.
                    dismiss();
                }
            });
        }
    }
}
