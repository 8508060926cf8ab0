/*
 * Click handler that finishes the approved template activity when its close control is tapped; the
 * clicked view is ignored.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity;

import kotlin.jvm.internal.Intrinsics;

/***
 * Close Click
 */
public final class ApprovedTemplateCloseClick implements View.OnClickListener {
    public final PartnerCCApprovedTemplateActivity activity;

    public ApprovedTemplateCloseClick(PartnerCCApprovedTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PartnerCCApprovedTemplateActivity approvedTemplateActivity = this.activity;
        // Throws NullPointerException if the listener was built with a null activity, before
        // finish is reached.
        Intrinsics.checkNotNullParameter(approvedTemplateActivity, "this$0");
        approvedTemplateActivity.finish();
    }
}
