/*
 * Increments the activity's currentPage on each run and calls launchEditor only on the run that
 * brings it to exactly selectedIndex.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

public final class SubCategoryRefreshTask implements Runnable {
    public final SubCategoryAdminActivity activity;

    public SubCategoryRefreshTask(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }

    @Override
    public final void run() {
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        subCategoryAdminActivity.currentPage++;
        // If currentPage already equals or exceeds selectedIndex before the increment, the run
        // passes it by and never launches.
        if (subCategoryAdminActivity.selectedIndex == subCategoryAdminActivity.currentPage) {
            subCategoryAdminActivity.launchEditor();
        }
    }
}
