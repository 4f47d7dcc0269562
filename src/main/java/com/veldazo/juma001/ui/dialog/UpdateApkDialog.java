/*
 * Offers an app update and, on request, downloads and installs it. onUpdateClick hides the prompt,
 * shows the progress ring and starts an HTTP get for the named APK, and the progress callbacks
 * drive the ring. On success the bytes are written to a file inside the app's local SD directory
 * and handed to an installer through a view intent. The flags isLoading, isForced and
 * isLoadingOver are shared with the overridden dismiss, which keeps a forced dialog open and only
 * hides a non-forced one while a download runs. setDownLoadName must be called before the update
 * button is pressed.
 */
package com.veldazo.juma001.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.ActivityManager;
import com.veldazo.juma001.ui.dialog.appAlert.AppAlertManager;
import com.veldazo.juma001.utils.FileUtils;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.circleprogress.CircleProgress;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpdateApkDialog extends Dialog {
    /**
     * Set while a download runs; cleared when it fails or when the file write after a success
     * ends.
     */
    private boolean isLoading = false;
    private boolean isForced = false;
    /**
     * Set once the download succeeds, after which dismiss always closes the dialog.
     */
    private boolean isLoadingOver = false;
    private Context context;
    @Bind(R.id.download_progress)
    CircleProgress downLoadProgress;
    @Bind(R.id.root_view)
    View rootView;
    @Bind(R.id.ignore)
    Button ignore;
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.text)
    TextView text;

    @OnClick(R.id.ignore)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.update)
    void onUpdateClick() {
        rootView.setVisibility(View.INVISIBLE);
        downLoadProgress.setVisibility(View.VISIBLE);

        // Resets the ring from the 30 set in the constructor before the download reports progress.
        downLoadProgress.setProgress(0);
        downLoadApk();
    }

    @Override
    public void dismiss() {
        // Until the download has succeeded, a running non-forced download only hides the dialog
        // with a toast, so its callbacks still find bound views. A forced update never closes, and
        // otherwise the call falls through to a real dismiss.
        if (!isLoadingOver) {
            if (isLoading && !isForced) {
                JumaToast.showText(context, "切至后台下载...", JumaToast.LENGTH_SHORT);
                hide();
                return;
            } else if (isForced) {
                return;
            }
        }
        super.dismiss();
        // Unbinding after the real dismiss clears the view fields, and the alert is removed from
        // AppAlertManager.
        ButterKnife.unbind(this);
        AppAlertManager.removeAlert(this);
    }

    public UpdateApkDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(false);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_apk, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        downLoadProgress.setProgress(30);
    }

    public void setVersion(String content) {
        version.setText(content);
    }

    public void setUpdateText(String content) {
        text.setText(content);
    }

    public void setforceUpdate(boolean isForced) {
        // Passing false does not make the ignore button visible again.
        if (isForced) {
            ignore.setVisibility(View.GONE);
        }
        this.isForced = isForced;
    }

    private String downLoadName;

    public String getDownLoadName() {
        return downLoadName;
    }

    public void setDownLoadName(String downLoadName) {
        this.downLoadName = downLoadName;
    }


    private void downLoadApk() {
        // A null name throws here, and an empty name starts no request.
        if (!downLoadName.isEmpty()) {
            isLoading = true;
            HttpResultHandler handler = new HttpResultHandler() {

                @Override
                public void onSuccess(Object object) {
                    // Set first so that the dismiss in the catch block closes even a forced dialog
                    // when writing fails.
                    isLoadingOver = true;
                    downLoadProgress.setPrefixText("安装中");
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    File app;
                    try {
                        File dir = new File(FileUtils.getFilesPath());
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        app = new File(FileUtils.getAppLocalSDDir(), downLoadName);
                        // Resolves both paths canonically and rejects a name whose file would land
                        // outside the SD directory, such as one starting with ../. The resulting
                        // IOException takes the same path as a write failure.
                        if (!isInside(new File(FileUtils.getAppLocalSDDir(), ""), app)) {
                            throw new IOException("Invalid apk name: " + downLoadName);
                        }
                        fos = new FileOutputStream(app);
                        bos = new BufferedOutputStream(fos);
                        // The success payload is expected to be the raw APK bytes; any other type
                        // throws ClassCastException, which the catch handles.
                        bos.write((byte[]) object);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismiss();
                        return;
                    } finally {
                        // Runs even on the early return, so the loading flag is cleared and both
                        // streams are closed in every case.
                        isLoading = false;
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reached only after a successful write, so app is assigned here.
                    openFile(app);
                    dismiss();
                }

                @Override
                public void onProgress(float precentage) {
                    // The percentage is truncated, so 42.7 shows as 42.
                    downLoadProgress.setProgress((int) precentage);
                }

                @Override
                public void onFailure(int errorCode, Object errMsg) {
                    isLoading = false;
                    // A forced update's dialog does not close: it offers the update again.
                    rootView.setVisibility(View.VISIBLE);
                    downLoadProgress.setVisibility(View.GONE);
                    dismiss();
                    JumaToast.showText(getContext(), "下载失败", JumaToast.LENGTH_SHORT);
                }
            };
            String url = Utils.getServerApkPath(downLoadName);
            HttpClient.getInstance().get(url, handler);
        }
    }


    private static boolean isInside(File base, File file) throws IOException {
        File dir = base.getCanonicalFile();
        // Walks up from the file's parent directory and returns true when any ancestor equals the
        // base, so files in nested subdirectories also pass. It returns false once the root is
        // passed.
        for (File f = file.getCanonicalFile().getParentFile(); f != null; f = f.getParentFile()) {
            if (f.equals(dir)) {
                return true;
            }
        }
        return false;
    }

    private void openFile(File file) {
        if (file == null)
            return;
        Intent intent = new Intent();
        // NEW_TASK is added, and the view intent carries the APK MIME type so an installer app can
        // open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(file), type);
        ActivityManager.getTopActivity().startActivity(intent);
    }
}
