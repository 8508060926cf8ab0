/*
 * Shows or hides the linearLayout section of the prerequisite screen from a compound button's
 * state: checked hides it with GONE, so it takes no space, and unchecked makes it visible again.
 */
package app.contentcreator.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import kotlin.jvm.internal.Intrinsics;

/***
 * PartnerTemplateChecked
 */
public final class PartnerTemplateToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerTemplateToggleListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        // Only the new checked state is used; the button that fired is ignored, so the result
        // depends on nothing else.
        if (isChecked) {
            ((LinearLayout) partnerCcTemplatePrerequisiteActivity._$_findCachedViewById(R.id.linearLayout)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) partnerCcTemplatePrerequisiteActivity._$_findCachedViewById(R.id.linearLayout)).setVisibility(View.VISIBLE);
        }
    }
}
