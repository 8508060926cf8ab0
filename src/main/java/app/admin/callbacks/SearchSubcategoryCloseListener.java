/*
 * Closes the subcategory search screen on a click by finishing the activity, with no result set
 * for the caller.
 */
package app.admin.callbacks;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSubcategoryCloseListener implements View.OnClickListener {
    public final SearchSubcategoryActivity activity;

    public SearchSubcategoryCloseListener(SearchSubcategoryActivity searchSubcategoryActivity) {
        this.activity = searchSubcategoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultCode = SearchSubcategoryActivity.defaultCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish() removes the screen from the back stack immediately.
        activity.finish();
    }
}
