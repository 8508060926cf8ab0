/*
 * Sends a click on the attached view to the category admin screen's onBackPressed, so it behaves
 * exactly like the system back button.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.CategoryAdminActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryBackClickListener implements View.OnClickListener {
    public final CategoryAdminActivity activity;

    public CategoryBackClickListener(CategoryAdminActivity categoryAdminActivity) {
        this.activity = categoryAdminActivity;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdminActivity categoryAdminActivity = this.activity;
        Intrinsics.checkNotNullParameter(categoryAdminActivity, "this$0");
        categoryAdminActivity.onBackPressed();
    }
}
