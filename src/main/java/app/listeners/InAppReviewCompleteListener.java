/*
 * Shared listener that logs at debug level when the in-app review task completes, whether it
 * succeeded or failed, since the result is never checked.
 */
package app.listeners;

/** Logs the end of the in-app review flow. */
public final class InAppReviewCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    public static final InAppReviewCompleteListener INSTANCE = new InAppReviewCompleteListener();

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task it) {
        android.util.Log.d("in_app_review", "In-app review finished");
    }

}
