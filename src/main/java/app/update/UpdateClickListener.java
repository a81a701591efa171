/*
 * Handles a click on the update button in the version dialog. It closes that dialog, shows a
 * progress dialog the user cannot cancel, and starts the download thread.
 */
package app.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.beldatra.game.R;

final class UpdateClickListener implements View.OnClickListener {

    UpdateClickListener(UpdateManager owner, Dialog d) {
        this.owner = owner;
        this.dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // 弹出下载进度对话框
        LayoutInflater inflater = LayoutInflater.from(owner.context);
        View view = inflater.inflate(R.layout.update_progress, null);
        owner.progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // 设置不可取消
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle("更新下载").setCancelable(false).setView(view);
        owner.progressDialog = builder.create();
        owner.progressDialog.show();

        // The progress bar and dialog are stored on the owner before the thread starts, because
        // UpdateHandler uses both as soon as DownloadTask sends a message.
        new Thread(owner.downloadTask).start();
    }

    private final Dialog dialog;
    final UpdateManager owner;
}
