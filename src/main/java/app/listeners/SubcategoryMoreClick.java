/*
 * Completion handler for a Play in-app review info request. On success it launches the review flow
 * on DashboardActivity with the returned ReviewInfo and passes the flow's outcome to the shared
 * InAppReviewFailureListener and InAppReviewListener instances. On failure it only logs the
 * exception.
 */
package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Starts the in-app review flow once the review info request has completed.
 * @see InAppReviewListener
 * @see InAppReviewFailureListener
 */
public final class SubcategoryMoreClick implements OnCompleteListener {
    public final com.google.android.play.core.review.ReviewManager reviewManager;
    public final DashboardActivity activity;

    @Override
    public final void onComplete(Task task) {
        // The raw Task type makes getResult return Object, so it is cast to ReviewInfo before the
        // flow is launched.
        if (task.isSuccessful()) {
            // We got the ReviewInfo object
            reviewManager.launchReviewFlow(activity, (com.google.android.play.core.review.ReviewInfo) task.getResult())
                    .addOnFailureListener(InAppReviewFailureListener.INSTANCE)
                    .addOnCompleteListener(InAppReviewListener.INSTANCE);
        } else {
            // Nothing is shown to the user when the request fails; the exception is logged under
            // the in_app_review tag.
            Log.d("in_app_review", "In-app review request failed, reason=" + task.getException());
        }
    }

    public SubcategoryMoreClick(com.google.android.play.core.review.ReviewManager reviewManager, DashboardActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }
}
