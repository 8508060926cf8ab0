// Stands in for EpMedia's OnEditorListener (VideoHandle), which no registry serves: what Jni.FFmpegCmd
// reports while Debian's ffmpeg program runs a command.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
