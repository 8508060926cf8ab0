package app.movie;

import android.util.Log;

import o.n.a.g;

/**
 * Installed as the editor's first listener. a() moves to the UI thread to call o(), b() only logs,
 * and c() ignores its values.
 */
public class MoviePrepareListener implements g.c {
    public final MoviePresenter presenter;

    public MoviePrepareListener(MoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(g editor, int w, int h) {
        presenter.view.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoviePrepareListener.this.presenter.movieEditor.o();
            }
        });
    }

    @Override
    public void b(g editor) {
        Log.i("onPrepare", "onPrepare error");
    }

    @Override
    public void c(g editor, float percent) {}
}
