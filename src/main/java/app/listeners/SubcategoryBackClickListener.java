/*
 * Click handler that forwards a tap to SubcategoryListActivity.onBackPressed, so the tap acts like
 * the system back action, including any override in that activity.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SubcategoryListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubcategoryBackClickListener implements View.OnClickListener {

    public final SubcategoryListActivity activity;

    public SubcategoryBackClickListener(SubcategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
