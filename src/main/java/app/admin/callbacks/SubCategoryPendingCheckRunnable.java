package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

/**
 * Same counter as SubCategoryPendingRunnable: each run adds one to finishedRequestCount.
 * launchEditor runs only when the count equals selectedIndex exactly.
 */
public final class SubCategoryPendingCheckRunnable implements Runnable {
    public final SubCategoryAdminActivity activity;

    @Override
    public final void run() {
        SubCategoryAdminActivity activity = this.activity;
        int finished = ++activity.currentPage;
        if (activity.selectedIndex == finished) {
            activity.launchEditor();
        }
    }

    public SubCategoryPendingCheckRunnable(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }
}
