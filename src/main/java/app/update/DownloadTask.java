/*
 * Runs on a background thread started by UpdateClickListener and streams the APK named by the
 * "url" entry of the owner's updateInfo into a fixed file. Progress goes to the owner through its
 * progress field plus message 1, completion through message 2, and any failure or an empty URL
 * through message 3. UpdateHandler turns these messages into dialog and installer actions on the
 * UI thread. The loop also stops when the owner's cancelled flag becomes true.
 */
package app.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {

    DownloadTask(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            String urlStr = (String) owner.updateInfo.get("url");
            if (!urlStr.equals("")) {
                URL url = new URL(urlStr);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // HttpURLConnection returns -1 here when the server sends no length, and that
                // value is used directly as the divisor for progress.
                int length = conn.getContentLength();
                InputStream ins = conn.getInputStream();

                File file = new File("/sdcard/download/");
                if (!file.exists()) {
                    file.mkdir();
                }
                File aFile = new File("/sdcard/download/zhihuileitai.apk");
                // Removes any earlier download so that the new bytes are written to a fresh file.
                if (aFile.exists()) {
                    aFile.delete();
                }

                FileOutputStream fos = new FileOutputStream(aFile);

                int count = 0;
                byte buf[] = new byte[1024];

                int numread = 0;
                // 更新频率
                int freeze = 0;
                do {
                    numread = ins.read(buf);
                    count += numread;
                    // Reports progress only on every fourth read to limit UI messages. For
                    // example, with full 1024-byte reads and a length of 10240, the fourth read
                    // gives count 4096 and progress 40.
                    if (freeze++ >= 3) {
                        owner.progress = (int) (((float) count / length) * 100);
                        //更新进度
                        owner.handler.sendEmptyMessage(1);
                        freeze = 0;
                    }

                    if (numread > 0) {
                        fos.write(buf, 0, numread);
                    } else {
                        // 下载完成通知安装
                        owner.handler.sendEmptyMessage(2);
                        break;
                    }
                } while (!owner.cancelled);

                fos.close();
                ins.close();
            } else {
                owner.handler.sendEmptyMessage(3);
            }
        } catch (MalformedURLException e) {
            // Both failure paths send message 3 so that the handler closes the progress dialog and
            // shows an error toast.
            e.printStackTrace();
            owner.handler.sendEmptyMessage(3);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            owner.handler.sendEmptyMessage(3);
        }
    }

    final UpdateManager owner;
}
