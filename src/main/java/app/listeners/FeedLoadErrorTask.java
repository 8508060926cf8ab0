/*
 * Runnable for the feed screen that reports a FileNotFoundException. It logs the exception message
 * under the FeedActivity tag and hides the Lottie loader so the loading animation stops showing.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.FeedActivity;
import com.airbnb.lottie.LottieAnimationView;

import java.io.FileNotFoundException;

/* Lambda implementation of Runnable */
public final class FeedLoadErrorTask implements Runnable {
    public final FileNotFoundException exception;
    public final FeedActivity activity;

    public FeedLoadErrorTask(final FileNotFoundException exception, final FeedActivity activity) {
        this.exception = exception;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getMessage may return null, in which case the logged text ends with the word null.
        Log.e("FeedActivity", "FileNotFoundException " + this.exception.getMessage());
        ((LottieAnimationView) this.activity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
    }
}
