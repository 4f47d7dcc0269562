/*
 * Static helpers that show SweetAlertDialog popups over the current top activity, and a shared
 * list of loading dialogs so they can be closed later. Every show method except showLoadingDialog
 * first closes the tracked loading dialogs. It then checks that ActivityManager reports a top
 * activity that is not finishing, and posts the dialog build to that activity's UI thread. The
 * context is taken from ActivityManager.getCurContext when the runnable runs. Only
 * showLoadingDialog adds to the list; dismissLoadingDialog, removeReferenceDialog and installation
 * dismiss entries and take them out.
 */
package com.veldazo.juma001.widget.sweetAlert;

import android.app.Activity;
import android.content.Context;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class Alert {

    /**
     * Only entries added by showLoadingDialog land here, so the other dialog kinds are never
     * reached through this list.
     */
    private static List<SweetAlertDialog> alerts = new ArrayList<>();

    /**
     * Resets the tracker: creates the list if it is null, otherwise dismisses every tracked dialog
     * and empties it, so afterwards the list exists and is empty.
     */
    public static void installation() {
        if (alerts == null) {
            alerts = new ArrayList<>();
        } else {
            for (SweetAlertDialog sweetAlert : alerts) {
                sweetAlert.dismiss();
            }
            alerts.clear();
        }
    }

    /**
     * Uses the error string resource as the title and shows the argument as the body text, despite
     * the parameter name.
     */
    public static void showDialog(String title) {
        showDialog(ActivityManager.getCurContext().getString(R.string.error), title);
    }

    public static void showDialog(final String title, final String subtitle) {
        dismissLoadingDialog();
        Activity activity = ActivityManager.getTopActivity();
        // With no top activity, or one that is finishing, nothing is shown and no error is raised;
        // the loading dialogs are still closed, since that step ran first.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The context is fetched inside the runnable, so it reflects ActivityManager's
                    // state when the UI thread runs it, not when the call was made.
                    Context context = ActivityManager.getCurContext();
                    new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE).setTitleText(title)
                            .setContentText(subtitle)
                            .setConfirmText(context.getString(R.string.confirm))
                            .show();
                }
            });
        }
    }

    /**
     * Passes null text, so the LOADING string resource becomes the title.
     */
    public static void showLoadingDialog(boolean canceable) {
        showLoadingDialog(canceable, null);
    }

    /**
     * Keeps at most one loading dialog: if a progress-type dialog is already tracked, nothing new
     * is shown and the text and cancelable flag of this call are ignored. Unlike the other show
     * methods, this builds and shows the dialog on the calling thread and does not check the top
     * activity.
     */
    public static void showLoadingDialog(boolean canceable, final String loadingText) {
        boolean isExistLoading = false;
        for (SweetAlertDialog sweetAlert : alerts) {
            if (sweetAlert.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                isExistLoading = true;
                break;
            } else {
                // A non-progress entry met before the first progress one is dismissed but stays in
                // the list.
                sweetAlert.dismiss();
            }
        }
        if (!isExistLoading) {
            Context alertcontext = ActivityManager.getCurContext();
            SweetAlertDialog loadingAlert = new SweetAlertDialog(
                    alertcontext,
                    SweetAlertDialog.PROGRESS_TYPE);
            loadingAlert.getProgressHelper().setBarColor(R.color.success_stroke_color);
            loadingAlert.setTitleText(loadingText == null ? alertcontext.getString(R.string.LOADING) : loadingText);
            loadingAlert.setCancelable(canceable);
            loadingAlert.show();
            // Tracking the dialog here is what lets dismissLoadingDialog close it before any later
            // popup.
            alerts.add(loadingAlert);
        }
    }

    /**
     * Walks from the end so that remove(i) only shifts entries already visited. With three entries
     * and progress dialogs at 0 and 2, index 2 is removed first, then index 0, and index 1 is left
     * alone.
     */
    public static void dismissLoadingDialog() {
        int size = alerts.size();
        for (int i = size - 1; i > -1; i--) {
            SweetAlertDialog sweetAlert = alerts.get(i);
            if (sweetAlert.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                sweetAlert.dismiss();
                alerts.remove(i);
            }
        }
    }

    /**
     * Dismisses and untracks each entry whose owner activity is the argument, compared by
     * reference, using the same back-to-front walk as dismissLoadingDialog. A null argument
     * matches entries that have no owner activity.
     */
    public static void removeReferenceDialog(Activity activity) {
        int size = alerts.size();
        for (int i = size - 1; i > -1; i--) {
            SweetAlertDialog sweetAlert = alerts.get(i);
            Activity ownerActivity = sweetAlert.getOwnerActivity();
            if (ownerActivity == activity) {
                sweetAlert.dismiss();
                alerts.remove(i);
            }
        }
    }

    /**
     * The title is always the error string resource and the argument is the body; no confirm text
     * is set here.
     */
    public static void showErrorDialog(final String error) {
        dismissLoadingDialog();
        Activity activity = ActivityManager.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context appContext = ActivityManager.getCurContext();
                    new SweetAlertDialog(appContext, SweetAlertDialog.ERROR_TYPE).setTitleText(appContext.getString(R.string.error))
                            .setContentText(error).show();
                }
            });

        }
    }

    /**
     * The title is the warn string resource and the button reads the confirm string.
     */
    public static void showWarnDialog(final String warninfo) {
        dismissLoadingDialog();
        Activity activity = ActivityManager.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context context = ActivityManager.getCurContext();
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(context.getString(R.string.warn))
                            .setContentText(warninfo)
                            .setConfirmText(context.getString(R.string.confirm))
                            .show();
                }
            });

        }
    }

    /**
     * Uses a fixed literal title. The listener, though named for cancel, is attached to the
     * confirm button, and only when it is non-null.
     */
    public static void showWarnDialog(final String warninfo, final SweetAlertDialog.OnSweetClickListener onCancelListener) {
        dismissLoadingDialog();
        Activity activity = ActivityManager.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context appContext = ActivityManager.getCurContext();
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(appContext, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("温馨提示");
                    sweetAlertDialog.setContentText(warninfo);
                    sweetAlertDialog.setConfirmText(appContext.getString(R.string.confirm));
                    if (onCancelListener != null) {
                        sweetAlertDialog.setConfirmClickListener(onCancelListener);
                    }
                    sweetAlertDialog.show();
                }
            });

        }
    }

    /**
     * Uses the success string resource as the title.
     */
    public static void showSuccessDialog(String subString, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        showSuccessDialog(ActivityManager.getCurContext().getString(R.string.success), subString, onSweetClickListener);
    }

    /**
     * Like showDialog, nothing is shown when there is no top activity or it is finishing; the same
     * holds for show2BtnsDialog and showConfirmDialog.
     */
    public static void showSuccessDialog(final String success, final String subString, final SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        dismissLoadingDialog();
        Activity activity = ActivityManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context appContext = ActivityManager.getCurContext();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(appContext, SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText(success);
                sweetAlertDialog.setContentText(subString);
                sweetAlertDialog.setConfirmText(appContext.getString(R.string.confirm));
                if (onSweetClickListener != null) {
                    sweetAlertDialog.setConfirmClickListener(onSweetClickListener);
                }
                sweetAlertDialog.show();
            }
        });
    }

    /**
     * Two-button dialog of warning type: confirmString labels the confirm button and the cancel
     * label is a fixed literal. Each listener is set only when it is non-null.
     */
    public static void show2BtnsDialog(final String success, final String subString, final String confirmString, final SweetAlertDialog.OnSweetClickListener onConfirmListener, final SweetAlertDialog.OnSweetClickListener onCancelListener) {
        dismissLoadingDialog();
        Activity activity = ActivityManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context appContext = ActivityManager.getCurContext();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(appContext, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(success);
                sweetAlertDialog.setContentText(subString);
                sweetAlertDialog.setConfirmText(confirmString);
                sweetAlertDialog.setCancelText("取消");

                if (onConfirmListener != null) {
                    sweetAlertDialog.setConfirmClickListener(onConfirmListener);
                }
                if (onCancelListener != null) {
                    sweetAlertDialog.setCancelClickListener(onCancelListener);
                }
                sweetAlertDialog.show();
            }
        });
    }

    /**
     * Normal-type dialog whose cancel and confirm labels come from string resources, with the
     * cancel button forced visible. The second argument is the body text, and the listener is set
     * on confirm even when it is null.
     */
    public static void showConfirmDialog(final String title, final String confirmString, final SweetAlertDialog.OnSweetClickListener listener) {
        dismissLoadingDialog();
        Activity activity = ActivityManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = ActivityManager.getCurContext();
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE).setTitleText(title)
                        .setContentText(confirmString)
                        .setCancelText(context.getString(R.string.cancel))
                        .setConfirmText(context.getString(R.string.confirm))
                        .showCancelButton(true)
                        .setConfirmClickListener(listener)
                        .show();
            }
        });
    }
}
