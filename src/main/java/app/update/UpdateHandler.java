/*
 * Runs on the looper of the thread that created UpdateManager and turns DownloadTask's message
 * codes into UI actions. Code 1 updates the progress bar, code 2 closes the dialog and opens the
 * installer, and code 3 closes the dialog and shows an error toast.
 */
package app.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

final class UpdateHandler extends Handler {

    UpdateHandler(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // 正在下载
            case 1:
                owner.progressBar.setProgress(owner.progress);
                break;

            // 下载完毕
            case 2:
                owner.progressDialog.dismiss();

                File apkfile = new File("/sdcard/download/zhihuileitai.apk");
                // If the file is missing, only the dialog is closed and nothing else happens.
                if (apkfile.exists()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Passes a file URI with the APK MIME type to ACTION_VIEW, so the system
                    // package installer handles the file.
                    i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                            "application/vnd.android.package-archive");
                    owner.context.startActivity(i);
                }
                break;

            // 下载出错
            case 3:
                owner.progressDialog.dismiss();
                Toast.makeText(owner.context, "服务器端出错，请稍后继续",
                        Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    final UpdateManager owner;
}
