// Stands in for PhotoMovie's GLTextureView (com.hw.photomovie), which no registry serves: a plain
// TextureView that keeps its paused state. Nothing is drawn with OpenGL; recording is handed on to
// Debian's ffmpeg program.
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    private boolean paused;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
