package app.cartoon.player;

import app.ui.dialog.ProgressDialog2;
import app.ui.dialog.VideoCreatingDialog;
import app.video.task.VideoGeneratorUtil;

/**
 * Runs after the cartoon video is generated. It shares the file as is, or first merges the outro
 * clip and then shares, depending on whether an outro path is set.
 */
public final class VideoGenerateTask implements Runnable {

    public final app.cartoon.player.CartoonPlayerFragment owner;
    public final u.v.c.y_2 scriptPath;
    public final VideoCreatingDialog progressDialog;
    public final u.v.c.y_2 outroFilePath;
    public final String shareOption;
    public final u.v.c.w_2 frameRate;

    @Override
    public final void run() {
        app.cartoon.player.CartoonPlayerFragment owner = this.owner;
        u.v.c.y_2 scriptPath = this.scriptPath;
        m.s.a.l_2 progressDialog = this.progressDialog;
        u.v.c.y_2 outroFilePath = this.outroFilePath;
        String shareOption = this.shareOption;
        u.v.c.w_2 frameRate = this.frameRate;
        // The fragment is detached, so nothing can be shown or shared and the task ends silently.
        if (owner.getContext() == null) {
            return;
        }
        try {
            // length is reused as a flag: 1 when the generated file path is empty, 0 otherwise. An
            // empty path is reported to the user as a failure.
            int length = ((java.lang.CharSequence) scriptPath.a).length();
            int one = 1;
            if (length == 0) {
                length = 1;
            } else {
                length = 0;
            }
            if (length != 0) {
                android.widget.Toast.makeText(owner.getHostActivity(), "Error while creating video. Try again", 0).show();
                progressDialog.dismiss();
                return;
            }
            // one is left at 1 only when the outro path is empty.
            if (((java.lang.CharSequence) outroFilePath.a).length() != 0) {
                one = 0;
            }
            // no outro file: share the generated video as it is
            if (one != 0) {
                app.cartoon.player.CartoonPlayerFragment.handleVideoResult(owner, shareOption, new java.io.File((java.lang.String) scriptPath.a));
                progressDialog.dismiss();
                return;
            }
            ProgressDialog2 lastFrameDialog = new ProgressDialog2();
            // While the merge runs, the user cannot cancel this dialog.
            lastFrameDialog.setCancelable(false);
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("title", "Attaching Last Animation Frame");
            lastFrameDialog.setArguments(bundle);
            // The creating dialog is dismissed first, so only one progress dialog is on screen
            // during the merge.
            progressDialog.dismiss();
            lastFrameDialog.show(owner.getChildFragmentManager(), "CustomProgressDialog");
            VideoGeneratorUtil generator = VideoGeneratorUtil.instance;
            android.content.Context context = owner.requireContext();
            generator.mergeOutroVideo(context, owner.requireActivity(), frameRate.a, new java.io.File((java.lang.String) scriptPath.a), new java.io.File((java.lang.String) outroFilePath.a), lastFrameDialog,
                new app.cartoon.player.VideoReadyHandler(owner, shareOption, lastFrameDialog));
        } catch (java.lang.Exception ex) {
            // Exceptions are only printed, and no dialog is dismissed here.
            ex.printStackTrace();
        }
    }

    public VideoGenerateTask(app.cartoon.player.CartoonPlayerFragment owner, u.v.c.y_2 scriptPath, VideoCreatingDialog progressDialog, u.v.c.y_2 outroFilePath, String shareOption, u.v.c.w_2 frameRate) {
        this.owner = owner;
        this.scriptPath = scriptPath;
        this.progressDialog = progressDialog;
        this.outroFilePath = outroFilePath;
        this.shareOption = shareOption;
        this.frameRate = frameRate;
    }
}
