package app.movie;

/**
 * Calls movieEditor.start(). MoviePresenter posts it through runOnUiThread.
 */
public final class PrepareUiRunnable implements Runnable {
    public final MoviePresenter presenter;

    public PrepareUiRunnable(MoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        presenter.movieEditor.start();
    }
}
