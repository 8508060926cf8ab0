/*
 * Preselects the sub-category spinner to match a given id. It walks the list in order, stops at
 * the first entry whose sub-category id equals the given one, and selects the spinner position one
 * past that index. If no entry matches, the spinner is left unchanged.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetSubCategoryModel;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategorySelectRunnable implements Runnable {
    public final SubCategoryAdminActivity activity;
    public final List<GetSubCategoryModel> subCategories;
    public final String subCategoryId;

    @Override
    public final void run() {
        List<GetSubCategoryModel> subCategories = this.subCategories;
        SubCategoryAdminActivity activity = this.activity;
        String subCategoryId = this.subCategoryId;
        Iterator<GetSubCategoryModel> iterator = subCategories.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // Running off the end of the list marks "not found" as -1, which the check below
                // skips.
                index = -1;
                break;
            }
            // areEqual handles nulls, so a null id matches the first entry whose id is also null
            // rather than throwing.
            if (Intrinsics.areEqual(iterator.next().getSubCategory_id(), subCategoryId)) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            MaterialSpinner spinner = (MaterialSpinner) activity._$_findCachedViewById(R.id.subCategorySpinner);
            // List index 0 becomes spinner position 1, so the spinner counts from one past the
            // list.
            index++;
            spinner.setSelection(index);
        }
    }

    public SubCategorySelectRunnable(List<GetSubCategoryModel> list, SubCategoryAdminActivity subCategoryAdminActivity, String subCategoryId) {
        this.subCategories = list;
        this.activity = subCategoryAdminActivity;
        this.subCategoryId = subCategoryId;
    }
}
