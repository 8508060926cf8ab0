// Stands in for PhotoMovie's MusicPlayer (com.hw.photomovie), which no registry serves: the preview's
// music on an android.media.MediaPlayer. Recording hands the music file on to Debian's ffmpeg program.
package com.hw.photomovie.music;

import android.media.MediaPlayer;

public class MusicPlayer {
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void stop() {
        mediaPlayer.stop();
    }
}
