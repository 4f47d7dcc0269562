/*
 * Shows a dialog whose look depends on a type fixed at construction: an icon for error, success
 * and warning, or a spinner without a confirm button for the loading type. Texts and the cancel
 * choice are kept in fields as well as written to the views. The view fields are null until
 * onCreate finds them, so setters called earlier only store, and onCreate replays the stored
 * values. A click on either button dismisses the dialog first and then passes it to the matching
 * listener.
 */
package com.veldazo.juma001.widget.sweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * Message dialog with a type (normal, error, success, warning, loading): an icon or a spinner, a
 * title, a content line, a confirm button and an optional cancel button. The setters may be
 * called before or after show(). A button click closes the dialog and then calls its listener.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    /**
     * onCreate picks the icon and the spinner's visibility from this; values other than the
     * constants fall to the default case.
     */
    private final int mAlertType;
    private String mTitleText;
    private String mContentText;
    private String mConfirmText;
    private String mCancelText;
    private boolean mShowCancel;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;
    /**
     * Exists from construction, so a spinner colour can be set before show(); onCreate gives it
     * the bar.
     */
    private final ProgressHelper mProgressHelper = new ProgressHelper();

    private TextView mTitleTextView;
    private TextView mContentTextView;
    private Button mConfirmButton;
    private Button mCancelButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        mAlertType = alertType;
        // The confirm label defaults to the confirm string resource, and onCreate writes it to the
        // button.
        mConfirmText = context.getString(R.string.confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sweet_alert_dialog);
        mTitleTextView = (TextView) findViewById(R.id.sweet_alert_title);
        mContentTextView = (TextView) findViewById(R.id.sweet_alert_content);
        mConfirmButton = (Button) findViewById(R.id.sweet_alert_confirm);
        mCancelButton = (Button) findViewById(R.id.sweet_alert_cancel);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        ImageView icon = (ImageView) findViewById(R.id.sweet_alert_icon);
        switch (mAlertType) {
            case ERROR_TYPE:
                icon.setImageResource(R.drawable.sweet_alert_error);
                icon.setVisibility(View.VISIBLE);
                break;
            case SUCCESS_TYPE:
                icon.setImageResource(R.drawable.sweet_alert_success);
                icon.setVisibility(View.VISIBLE);
                break;
            case WARNING_TYPE:
                icon.setImageResource(R.drawable.sweet_alert_warning);
                icon.setVisibility(View.VISIBLE);
                break;
            case PROGRESS_TYPE:
                // The loading type shows the spinner in place of a confirm button.
                mConfirmButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mProgressHelper.setProgressBar((ProgressBar) findViewById(R.id.sweet_alert_progress),
                mAlertType == PROGRESS_TYPE);

        // Writes the values that were set before the views existed.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setConfirmText(mConfirmText);
        setCancelText(mCancelText);
        showCancelButton(mShowCancel);
    }

    public int getAlerType() {
        return mAlertType;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleTextView != null) {
            mTitleTextView.setText(text);
            // A null title hides the view, while an empty string still shows it.
            mTitleTextView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null) {
            mContentTextView.setText(text);
            mContentTextView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        // A null text leaves the current label in place.
        if (mConfirmButton != null && text != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    /** A cancel text also shows the cancel button. */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        if (text != null) {
            // Any non-null cancel text shows the cancel button, whether it is set before or after
            // onCreate; null leaves the button's visibility as it was.
            showCancelButton(true);
            if (mCancelButton != null) {
                mCancelButton.setText(text);
            }
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        if (mCancelButton != null) {
            mCancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so anything the listener shows appears
        // after this dialog has closed.
        dismiss();
        // Only the two buttons have this dialog as their click listener, so any click that is not
        // on confirm came from cancel.
        OnSweetClickListener listener = v == mConfirmButton ? mConfirmClickListener : mCancelClickListener;
        if (listener != null) {
            listener.onClick(this);
        }
    }

    /** The spinner of a loading dialog. */
    public static class ProgressHelper {
        private ProgressBar mProgressBar;
        /**
         * Kept so that a colour set before the bar exists is applied when setProgressBar receives
         * the bar; 0 means no tint.
         */
        private int mBarColorRes;

        /**
         * Called from onCreate with the layout's bar; it applies the stored colour once the bar is
         * known.
         */
        void setProgressBar(ProgressBar progressBar, boolean visible) {
            mProgressBar = progressBar;
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            setBarColor(mBarColorRes);
        }

        /** @param barColorRes a colour resource id */
        public void setBarColor(int barColorRes) {
            mBarColorRes = barColorRes;
            // setIndeterminateTintList needs API 21, so older systems keep the default colour. The
            // tint is also applied only once the bar is known and the id is non-zero.
            if (mProgressBar != null && barColorRes != 0 && Build.VERSION.SDK_INT >= 21) {
                int color = mProgressBar.getResources().getColor(barColorRes);
                mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            }
        }
    }
}
