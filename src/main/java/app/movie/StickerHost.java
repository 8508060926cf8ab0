/*
 * Host contract that exposes an Activity and a GLTextureView and receives the finished video and
 * audio paths.
 */
package app.movie;

import android.app.Activity;

import com.hw.photomovie.render.GLTextureView;

public interface StickerHost {
    Activity getActivity();
    GLTextureView getGLView();
    void onVideoReady(String videoPath,String audioPath,Boolean useOriginalAudio,String action);
}
