package app.listeners;

import android.util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs that the in-app review flow has finished; the flow reports neither whether a review was
 * written nor its rating, so nothing else follows.
 */
public final class InAppReviewListener implements OnCompleteListener {
    public static final InAppReviewListener INSTANCE = new InAppReviewListener();

    @Override
    public final void onComplete(Task task) {
        Log.d("in_app_review", "In-app review flow finished");
    }
}
