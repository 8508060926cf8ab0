/*
 * Advances the activity's currentPage counter by one each run and launches the editor once the
 * counter equals selectedIndex.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

public final class SubCategoryRefreshRunnable implements Runnable {
    public final SubCategoryAdminActivity activity;

    public SubCategoryRefreshRunnable(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }

    @Override
    public final void run() {
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        subCategoryAdminActivity.currentPage++;
        // Equality, not >=: with selectedIndex 3 and currentPage 2, this run makes it 3 and
        // launches; a later run makes it 4 and does not.
        if (subCategoryAdminActivity.selectedIndex == subCategoryAdminActivity.currentPage) {
            subCategoryAdminActivity.launchEditor();
        }
    }
}
