package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

/**
 * Same counter as SubCategoryPendingRunnable: each run adds one to finishedRequestCount.
 * onRequestsFinished fires only when the count equals requestCount exactly.
 */
public final class SubCategoryPendingCheckRunnable implements Runnable {
    public final SubCategoryAdminActivity activity;

    @Override
    public final void run() {
        SubCategoryAdminActivity activity = this.activity;
        int finished = ++activity.finishedRequestCount;
        if (activity.requestCount == finished) {
            activity.onRequestsFinished();
        }
    }

    public SubCategoryPendingCheckRunnable(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }
}
