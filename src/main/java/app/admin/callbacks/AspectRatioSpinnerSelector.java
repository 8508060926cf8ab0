/*
 * Runnable that preselects the poster size spinner from the "aspect_ratio" intent extra. It
 * rewrites colons as asterisks, finds that text in the list and selects the matching spinner row.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AspectRatioSpinnerSelector implements Runnable {
    public final SubCategoryAdminActivity activity;
    public final ArrayList list;

    public AspectRatioSpinnerSelector(SubCategoryAdminActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        SubCategoryAdminActivity activity = this.activity;
        ArrayList list = this.list;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        String stringExtra = activity.getIntent().getStringExtra("aspect_ratio");
        // A missing "aspect_ratio" extra throws here, before the list is searched.
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"aspect_ratio\")!!");
        // For example an extra of "16:9" is looked up as "16*9", and a value not in the list gives
        // -1, so the spinner is left alone.
        int indexOf = list.indexOf(kotlin.text.StringsKt.replace(stringExtra, ":", "*", false));
        if (indexOf >= 0) {
            MaterialSpinner materialSpinner = (MaterialSpinner) activity._$_findCachedViewById(R.id.posterSizeSpinner);
            // The +1 keeps spinner rows one ahead of list indexes, so list index 2 selects row 3.
            materialSpinner.setSelection(indexOf + 1);
        }
    }
}
