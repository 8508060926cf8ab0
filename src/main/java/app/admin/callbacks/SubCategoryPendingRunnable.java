package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

/**
 * Counts one finished request. Because of the pre-increment, with selectedIndex 3 the third run
 * calls launchEditor.
 */
public final class SubCategoryPendingRunnable implements Runnable {
    public final SubCategoryAdminActivity activity;

    @Override
    public final void run() {
        SubCategoryAdminActivity activity = this.activity;
        int finished = ++activity.currentPage;
        if (activity.selectedIndex == finished) {
            activity.launchEditor();
        }
    }

    public SubCategoryPendingRunnable(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }
}
