package app.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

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
                if (apkfile.exists()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                            "application/vnd.android.package-archive");
                    owner.context.startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    final UpdateManager owner;
}
