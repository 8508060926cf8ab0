/*
 * Click handler that opens the subcategory search screen from the prerequisite activity and waits
 * for its result.
 */
package app.contentcreator.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerSubCategorySearchClick implements View.OnClickListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerSubCategorySearchClick(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        // The activity's subCategoryRequestCode tags the request, so the result comes back to the
        // activity's onActivityResult with that same code.
        partnerCcTemplatePrerequisiteActivity.startActivityForResult(new Intent(partnerCcTemplatePrerequisiteActivity, SearchSubCategoryCCActivity.class), partnerCcTemplatePrerequisiteActivity.subCategoryRequestCode);
    }
}
