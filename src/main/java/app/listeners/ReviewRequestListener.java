/*
 * Completes the second step of the in-app review sequence: the ReviewInfo from the finished
 * request task is required to launch the review flow on the edit activity. The launch task is
 * given two shared singleton listeners, one for failure and one for completion.
 */
package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.EditActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** Handles the response from the review request Task.
 *
 * Launches the review flow when the request succeeded, otherwise logs why it failed.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {

    public final EditActivity activity;
    public final ReviewManager manager;

    public ReviewRequestListener(ReviewManager reviewManager, EditActivity editActivity) {
        this.manager = reviewManager;
        this.activity = editActivity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only on success, when it holds the ReviewInfo. launchReviewFlow
            // returns its own Task, so the listeners attach to the flow rather than to the
            // request.
            manager.launchReviewFlow(activity, task.getResult())
                    .addOnFailureListener(InAppReviewFailureListener2.INSTANCE)
                    .addOnCompleteListener(InAppReviewCompleteListener.INSTANCE);
        } else {
            Log.d("in_app_review", "In-app review request failed, reason=" + task.getException());
        }
    }
}
