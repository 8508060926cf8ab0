/*
 * Error path for FeedActivity when an IOException occurs: it logs the message under the
 * FeedActivity tag and hides the loader animation. As a Runnable it can be posted to the main
 * thread, which Android requires for changes to view visibility.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.FeedActivity;
import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class IoErrorLogRunnable implements Runnable {
    public final  IOException exception;
    public final  FeedActivity activity;



    @Override // java.lang.Runnable
    public final void run() {
        IOException exception = this.exception;
        FeedActivity activity = this.activity;
        Log.e("FeedActivity", Intrinsics.stringPlus("IOException ", exception.getMessage()));
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
    }

    public IoErrorLogRunnable(IOException iOException, FeedActivity feedActivity) {
        this.exception = iOException;
        this.activity = feedActivity;
    }
}
