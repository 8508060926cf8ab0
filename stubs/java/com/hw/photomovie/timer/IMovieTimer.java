// Stands in for PhotoMovie's IMovieTimer (com.hw.photomovie), which no registry serves: only its
// listener. PhotoMoviePlayer calls it; recording is handed on to Debian's ffmpeg program.
package com.hw.photomovie.timer;

public interface IMovieTimer {

    interface MovieListener {
        void onMovieStarted();

        void onMovieUpdate(int elapsedTime);

        void onMoviePaused();

        void onMovieResumed();

        void onMovieEnd();
    }
}
