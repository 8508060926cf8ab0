package app.movie;

import android.util.Log;

import com.hw.photomovie.PhotoMoviePlayer;

/**
 * Installed as the editor's first listener. onPrepared() moves to the UI thread to call start(), onError() only logs,
 * and onPreparing() ignores its values.
 */
public class MoviePrepareListener implements PhotoMoviePlayer.OnPreparedListener {
    public final MoviePresenter presenter;

    public MoviePrepareListener(MoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrepared(PhotoMoviePlayer editor, int w, int h) {
        presenter.view.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoviePrepareListener.this.presenter.movieEditor.start();
            }
        });
    }

    @Override
    public void onError(PhotoMoviePlayer editor) {
        Log.i("onPrepare", "onPrepare error");
    }

    @Override
    public void onPreparing(PhotoMoviePlayer editor, float percent) {}
}
