/*
 * Click handler that passes the save request captured at construction to the prerequisite
 * activity's saveBothTemplate. Every click sends the same request object, so changes made to that
 * object after construction are what gets saved.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.BothTemplateSaveRequest;

import kotlin.jvm.internal.Intrinsics;

public final class BothTemplateSaveButtonClick implements View.OnClickListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;
    /**
     * Holds the caller's request object by reference.
     */
    public final BothTemplateSaveRequest saveRequest;

    public BothTemplateSaveButtonClick(PartnerCcTemplatePrerequisiteActivity activity, BothTemplateSaveRequest saveRequest) {
        this.activity = activity;
        this.saveRequest = saveRequest;
    }

    @Override
    public final void onClick(View view) {
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        BothTemplateSaveRequest bothTemplateSaveRequest = this.saveRequest;
        // Both captured values are null-checked on every click; a null throws NullPointerException
        // before saveBothTemplate runs.
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        Intrinsics.checkNotNullParameter(bothTemplateSaveRequest, "$bothTemplateSaveRequest");
        partnerCcTemplatePrerequisiteActivity.saveBothTemplate(bothTemplateSaveRequest);
    }
}
