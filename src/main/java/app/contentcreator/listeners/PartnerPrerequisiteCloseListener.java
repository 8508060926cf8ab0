/*
 * Finishes the partner template prerequisite activity when the attached view is clicked; the view
 * itself is not read.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

public final class PartnerPrerequisiteCloseListener implements View.OnClickListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerPrerequisiteCloseListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
