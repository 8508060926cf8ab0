/*
 * Forwards a click to the prerequisite activity's saveBothTemplate with the request object given
 * at construction. Clicking again repeats the call with the same object, so the save runs once per
 * click.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.BothTemplateSaveRequest;

import kotlin.jvm.internal.Intrinsics;

public final class BothTemplateSaveClickListener implements View.OnClickListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;
    /**
     * The same request instance the caller passed in; it is stored as a reference.
     */
    public final BothTemplateSaveRequest saveRequest;

    public BothTemplateSaveClickListener(PartnerCcTemplatePrerequisiteActivity activity, BothTemplateSaveRequest saveRequest) {
        this.activity = activity;
        this.saveRequest = saveRequest;
    }

    @Override
    public final void onClick(View view) {
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        BothTemplateSaveRequest bothTemplateSaveRequest = this.saveRequest;
        // A null activity or request throws NullPointerException here, so saveBothTemplate is
        // never called with null.
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        Intrinsics.checkNotNullParameter(bothTemplateSaveRequest, "$bothTemplateSaveRequest");
        partnerCcTemplatePrerequisiteActivity.saveBothTemplate(bothTemplateSaveRequest);
    }
}
