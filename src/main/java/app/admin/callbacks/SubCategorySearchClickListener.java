/*
 * Click handler that opens the subcategory search screen and waits for its result, using the
 * activity's REQUEST_FOR_CREATE_SUB_CATEGORY code.
 */
package app.admin.callbacks;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategorySearchClickListener implements View.OnClickListener {
    public final SubCategoryAdminActivity activity;

    public SubCategorySearchClickListener(SubCategoryAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubCategoryAdminActivity activity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The result comes back to the activity's onActivityResult matched by this request code,
        // so the code passed here must be the one the activity checks for.
        activity.startActivityForResult(new Intent(activity, SearchSubcategoryActivity.class), activity.REQUEST_FOR_CREATE_SUB_CATEGORY);
    }
}
