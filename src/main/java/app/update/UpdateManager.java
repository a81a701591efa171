/*
 * Checks for a newer APK and drives the whole update flow. checkUpdate builds a request URL from
 * the game ID, customer ID, installed versionCode and channel ID. It fetches the reply on a new
 * thread and posts the result to handler, which shows a dialog when status is 1 or 2. The dialog's
 * button leads to UpdateClickListener, then DownloadTask, then UpdateHandler, and those classes
 * share this object's progressBar, progress, progressDialog, updateInfo and cancelled fields.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatra.game.R;
import com.mok.billing.utils.BillingXmlParse;

import java.util.HashMap;

/**
 * 升级对话框管理器
 */
public final class UpdateManager {

    Context context;
    /**
     * DownloadTask checks this after each chunk and stops its read loop when it is true.
     */
    boolean cancelled = false;
    /* 更新进度条 */
    ProgressBar progressBar;
    /**
     * A percentage written by the download thread and read by UpdateHandler on message 1.
     */
    int progress;
    Dialog progressDialog;
    /**
     * Written by the fetch thread and read afterwards in the runnable it posts. DownloadTask later
     * reads its "url" entry.
     */
    HashMap updateInfo;

    public UpdateManager(Context ctx) {
        this.context = ctx;
    }

    public final void checkUpdate(final Context ctx) {
        // The network check only runs when external storage is not mounted. When it is mounted,
        // the request goes ahead without checking connectivity.
        boolean isSdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (!isSdCardExist) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return;
            }
        }
        String mmChannelID = BillingXmlParse.getMMChannelID(ctx);
        // Replaced with an empty string, because String.format would otherwise put the text "null"
        // into the URL.
        if (mmChannelID == null) {
            mmChannelID = "";
        }
        final String reqURL = String.format("http://client.updates.example/updateApk.action?gameId=%s&customerId=%s&versionCode=%d&channelId=%s", GameConfig.getGameId(), GameConfig.getCustomerId(ctx), getVersionCode(), mmChannelID);

        //检测更新信息: the request runs on its own thread, the reply is shown back on this one
        new Thread(new Runnable() {
            public void run() {
                updateInfo = UpdateInfoFetcher.fetchUpdateInfo(reqURL);
                // handler is created during construction, so this runnable runs on the
                // constructing thread. That is where the dialog is built and shown.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            if (updateInfo != null) {
                                String status = (String) updateInfo.get("status");
                                // A missing or non-numeric status throws here. The catch below
                                // swallows it, so no dialog appears.
                                int intStatus = Integer.valueOf(status);

                                // 只有status为1或者2的时候才会出现下载提示
                                if (intStatus == 1 || intStatus == 2) {
                                    String url = (String) updateInfo.get("url");
                                    // An empty url shows a parse-error toast. A missing url key
                                    // throws and is swallowed by the same catch.
                                    if (url.equals("")) {
                                        // 解析出错
                                        Toast.makeText(ctx, "服务器解析错误!", Toast.LENGTH_LONG).show();
                                    } else {
                                        final String versionNew = (String) updateInfo.get("tips");
                                        String versionInfo;

                                        final Dialog dialog = new Dialog(ctx, R.style.dialog);
                                        dialog.setContentView(R.layout.update_version_dialog);
                                        dialog.setTitle("版本更新");

                                        // An empty tips value falls back to the default message.
                                        versionInfo = versionNew.equals("") ? "尊敬的用户，您当前使用的软件有更新，为了不影响您的用户体验，请更新！" : versionNew;
                                        // 处理转义
                                        versionInfo = versionInfo.replace("\\n", "\n");

                                        TextView ver = (TextView) dialog.findViewById(R.id.ver_name);
                                        ver.setMovementMethod(ScrollingMovementMethod.getInstance());
                                        ver.setText(versionInfo);

                                        final Button btn = (Button) dialog.findViewById(R.id.btn_update);
                                        btn.setOnClickListener(new UpdateClickListener(UpdateManager.this, dialog));

                                        dialog.show();

                                    }
                                }
                            }
                        } catch (Exception e) {
                            // a failed update check is ignored
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the versionCode of this app's own package for the update request.
     */
    private int getVersionCode() {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }

    /* 下载线程 */
    Runnable downloadTask = new DownloadTask(this);
    /**
     * Created while the object is built, so the Handler binds to the looper of the thread that
     * constructs UpdateManager. That thread must therefore have a Looper.
     */
    Handler handler = new UpdateHandler(this);
}
