package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Holds no state, so the single INSTANCE can be shared.
 */
public final class InAppReviewFailureListener implements OnFailureListener {
    public static final InAppReviewFailureListener INSTANCE = new InAppReviewFailureListener();

    /**
     * Logs why the in-app review request failed.
     * @param exception the exception from the review request
     */
    @Override
    public final void onFailure(Exception exception) {
        // The failure is only logged at debug level; the user sees nothing.
        Log.d("in_app_review", "In-app review request failed, reason=" + exception);
    }
}
