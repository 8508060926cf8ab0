/*
 * Routes a click on the subcategory screen's back control through the activity's normal back
 * handling.
 */
package app.admin.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryBackClickListener implements View.OnClickListener {
    public final SubCategoryAdminActivity activity;

    public SubCategoryBackClickListener(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComponentActivity componentActivity = this.activity;
        int defaultPosition = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(componentActivity, "this$0");
        // onBackPressed runs the activity's back dispatch, so any back handling it registers still
        // applies, unlike calling finish() directly.
        componentActivity.onBackPressed();
    }
}
