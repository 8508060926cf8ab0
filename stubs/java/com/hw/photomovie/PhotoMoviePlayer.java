// Stands in for PhotoMovie's PhotoMoviePlayer (com.hw.photomovie), which no registry serves: the
// preview keeps its state, plays the music and calls its listeners; nothing is drawn with OpenGL.
// Recording is handed on to Debian's ffmpeg program by GLMovieRecorder.
package com.hw.photomovie;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.hw.photomovie.music.MusicPlayer;
import com.hw.photomovie.render.MovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

/**
 * Unlike the library, which loads the photos and renders frames through OpenGL, this stub draws
 * nothing: prepare reports completion at once, and start, pause and seekTo act only on the music
 * and the listeners.
 */
public class PhotoMoviePlayer {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;

    public int state = STATE_IDLE;
    public PhotoMovie photoMovie;
    public MovieRenderer movieRenderer;
    public IMovieTimer.MovieListener movieListener;
    public MusicPlayer musicPlayer = new MusicPlayer();
    public OnPreparedListener onPreparedListener;
    public boolean loop;
    private boolean hasMusic;

    public interface OnPreparedListener {
        void onPrepared(PhotoMoviePlayer player, int prepared, int total);

        void onError(PhotoMoviePlayer player);

        void onPreparing(PhotoMoviePlayer player, float progress);
    }

    public PhotoMoviePlayer(Context context) {
    }

    public void setDataSource(PhotoMovie photoMovie) {
        this.photoMovie = photoMovie;
        state = STATE_IDLE;
        if (movieRenderer != null) {
            photoMovie.movieRenderer = movieRenderer;
            movieRenderer.setPhotoMovie(photoMovie);
        }
    }

    public void setMusic(Context context, Uri uri) {
        try {
            musicPlayer.mediaPlayer.reset();
            musicPlayer.mediaPlayer.setDataSource(context, uri);
            musicPlayer.mediaPlayer.prepare();
            hasMusic = true;
        } catch (Exception e) {
            hasMusic = false;
            Log.e("PhotoMoviePlayer", "setMusic " + uri, e);
        }
    }

    public void prepare() {
        if (photoMovie == null) {
            state = STATE_ERROR;
            if (onPreparedListener != null) {
                onPreparedListener.onError(this);
            }
            return;
        }
        state = STATE_PREPARING;
        int total = photoMovie.photoSource.size();
        if (onPreparedListener != null) {
            onPreparedListener.onPreparing(this, 1f);
        }
        state = STATE_PREPARED;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this, total, total);
        }
    }

    public void start() {
        if (state < STATE_PREPARED) {
            return;
        }
        boolean resumed = state == STATE_PAUSED;
        state = STATE_STARTED;
        if (hasMusic) {
            musicPlayer.mediaPlayer.setLooping(loop);
            musicPlayer.start();
        }
        if (movieListener != null) {
            if (resumed) {
                movieListener.onMovieResumed();
            } else {
                movieListener.onMovieStarted();
            }
        }
    }

    public void pause() {
        if (state != STATE_STARTED) {
            return;
        }
        state = STATE_PAUSED;
        if (hasMusic && musicPlayer.isPlaying()) {
            musicPlayer.mediaPlayer.pause();
        }
        if (movieListener != null) {
            movieListener.onMoviePaused();
        }
    }

    /**
     * No movie timeline exists here, so seeking moves only the music position, and without music
     * it does nothing.
     */
    public void seekTo(int time) {
        if (hasMusic) {
            musicPlayer.mediaPlayer.seekTo(time);
        }
    }

    public int getState() {
        return state;
    }
}
