/*
 * Delivers a video file at scriptPath for a CartoonPlayerFragment. An empty scriptPath ends with
 * an error toast. An empty outroFilePath hands the file straight to onVideoReady. Otherwise the
 * video and outro files go with the frame rate to VideoGeneratorUtil.changeVideoSpeed, under a new
 * non-cancelable progress dialog, and VideoReadyHandler receives the result. The incoming progress
 * dialog is dismissed on each path past the context check, unless an exception is thrown first.
 */
package app.cartoon.player;

import app.ui.dialog.ProgressDialog2;
import app.ui.dialog.VideoCreatingDialog;
import app.video.task.VideoGeneratorUtil;

public final class VideoGenerateTask implements Runnable {

    public final app.cartoon.player.CartoonPlayerFragment owner;
    public final String scriptPath;
    public final VideoCreatingDialog progressDialog;
    public final String outroFilePath;
    public final String shareOption;
    public final int frameRate;

    @Override
    public final void run() {
        app.cartoon.player.CartoonPlayerFragment owner = this.owner;
        String scriptPath = this.scriptPath;
        androidx.fragment.app.DialogFragment progressDialog = this.progressDialog;
        String outroFilePath = this.outroFilePath;
        String shareOption = this.shareOption;
        int frameRate = this.frameRate;
        // A fragment with no context returns before any UI work, because requireActivity and
        // requireContext below would throw without one.
        if (owner.getContext() == null) {
            return;
        }
        try {
            // length is reused as a flag: 1 when scriptPath is empty and 0 otherwise. For example,
            // "" gives 1 and takes the error branch.
            int length = scriptPath.length();
            int one = 1;
            if (length == 0) {
                length = 1;
            } else {
                length = 0;
            }
            if (length != 0) {
                android.widget.Toast.makeText(owner.requireActivity(), "Error while creating video. Try again", android.widget.Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }
            // one starts at 1 and drops to 0 only when outroFilePath has characters, so 1 means
            // there is no outro to add.
            if (outroFilePath.length() != 0) {
                one = 0;
            }
            // no outro file: share the generated video as it is
            if (one != 0) {
                owner.onVideoReady(shareOption, new java.io.File(scriptPath));
                progressDialog.dismiss();
                return;
            }
            // The new dialog cannot be cancelled, so the user cannot dismiss it while the outro is
            // being attached.
            ProgressDialog2 lastFrameDialog = new ProgressDialog2();
            lastFrameDialog.setCancelable(false);
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("title", "Attaching Last Animation Frame");
            lastFrameDialog.setArguments(bundle);
            // The first dialog closes before the second opens, so only the "Attaching Last
            // Animation Frame" dialog shows during processing.
            progressDialog.dismiss();
            lastFrameDialog.show(owner.getChildFragmentManager(), "CustomProgressDialog");
            VideoGeneratorUtil generator = VideoGeneratorUtil.INSTANCE;
            android.content.Context context = owner.requireContext();
            // lastFrameDialog goes to both the generator and VideoReadyHandler, and shareOption
            // rides along in the handler, so the chosen share target carries through to the
            // finished video.
            generator.changeVideoSpeed(context, owner.requireActivity(), frameRate, new java.io.File(scriptPath), new java.io.File(outroFilePath), lastFrameDialog,
                new app.cartoon.player.VideoReadyHandler(owner, shareOption, lastFrameDialog));
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    public VideoGenerateTask(app.cartoon.player.CartoonPlayerFragment owner, String scriptPath, VideoCreatingDialog progressDialog, String outroFilePath, String shareOption, int frameRate) {
        this.owner = owner;
        this.scriptPath = scriptPath;
        this.progressDialog = progressDialog;
        this.outroFilePath = outroFilePath;
        this.shareOption = shareOption;
        this.frameRate = frameRate;
    }
}
