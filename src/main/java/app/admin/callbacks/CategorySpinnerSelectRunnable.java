/*
 * Selects, in the activity's category spinner, the entry whose category id matches a given id,
 * searching the list carried by a server response. Being a Runnable, it reads the activity's views
 * when it runs, not when it is built.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetCategoryModel;
import com.alvovan.adbanao.model.SuperResponse;

import fr.ganfra.materialspinner.MaterialSpinner;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class CategorySpinnerSelectRunnable implements Runnable {
    public final String categoryId;
    public final SuperResponse response;
    public final SubCategoryAdminActivity activity;

    public CategorySpinnerSelectRunnable(SuperResponse superResponse, SubCategoryAdminActivity subCategoryAdminActivity, String categoryId) {
        this.response = superResponse;
        this.activity = subCategoryAdminActivity;
        this.categoryId = categoryId;
    }

    @Override
    public final void run() {
        // Casts the response payload to Iterable, so a payload of any other type throws
        // ClassCastException here.
        Iterator iterator = ((Iterable) this.response.getResponse()).iterator();
        int i = 0;
        // Linear search for the first model whose id equals categoryId (null-safe equality); i
        // ends as its zero-based index, or -1 when none matches. For ids [a, b, c] and categoryId
        // b, i is 1 and the spinner gets 2.
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(((GetCategoryModel) iterator.next()).getCategoryId(), this.categoryId)) {
                break;
            } else {
                i++;
            }
        }
        // No match leaves the spinner's current selection untouched.
        if (i >= 0) {
            // the spinner's first entry is the hint, so items are shifted by one
            ((MaterialSpinner) this.activity._$_findCachedViewById(R.id.categorySpinner)).setSelection(i + 1);
        }
    }
}
