package com.veldazo.juma001.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * A spinner with an optional message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_old);
        TextView messageText = (TextView) findViewById(R.id.loadingDialogMessage);
        // A null or empty message removes the text line, leaving only the spinner.
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(message);
        }
    }

    /**
     * Keeps the dialog up until the code dismisses it: neither back nor a touch outside closes
     * it.
     */
    public void init() {
        // Until init() runs, the dialog keeps Dialog's default of closing on back.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Same as init().
     */
    public void prepare() {
        init();
    }
}
