/*
 * Click handler that moves the new-account sub-industry screen back one step by calling
 * onBackPressed, the same path the system back key takes.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryBackClickListener implements View.OnClickListener {
    public final SubIndustryForNewAccountActivity activity;

    @Override
    public final void onClick(View view) {
        // Throws if the activity is missing.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public SubIndustryBackClickListener(SubIndustryForNewAccountActivity subIndustryForNewAccountActivity) {
        this.activity = subIndustryForNewAccountActivity;
    }
}
