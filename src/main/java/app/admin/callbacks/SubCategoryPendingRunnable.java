package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

/**
 * Counts one finished request. Because of the pre-increment, with requestCount 3 the third run
 * calls onRequestsFinished.
 */
public final class SubCategoryPendingRunnable implements Runnable {
    public final SubCategoryAdminActivity activity;

    @Override
    public final void run() {
        SubCategoryAdminActivity activity = this.activity;
        int finished = ++activity.finishedRequestCount;
        if (activity.requestCount == finished) {
            activity.onRequestsFinished();
        }
    }

    public SubCategoryPendingRunnable(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }
}
