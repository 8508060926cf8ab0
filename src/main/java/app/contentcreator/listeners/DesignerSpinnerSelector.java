/*
 * Runnable that preselects the designer spinner to match the designer_name extra of the activity's
 * intent. It looks the name up in the designer list given at construction and selects the matching
 * row shifted by one. A name that is not in the list leaves the selection unchanged.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Objects;

public final class DesignerSpinnerSelector implements Runnable {
    public final PartnerCcTemplatePrerequisiteActivity activity;
    public final ArrayList desingerList;

    public DesignerSpinnerSelector(PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity, ArrayList designerList) {
        this.activity = partnerCcTemplatePrerequisiteActivity;
        this.desingerList = designerList;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        String designerName = this.activity.getIntent().getStringExtra("designer_name");
        // A missing extra throws NullPointerException here, so no selection is made.
        Objects.requireNonNull(designerName);
        int index = this.desingerList.indexOf(designerName);
        // For example, a name at list index 2 selects spinner row 3.
        if (index >= 0) {
            // The spinner's first position is taken by its hint
            ((MaterialSpinner) this.activity._$_findCachedViewById(R.id.desinerSpinner)).setSelection(index + 1);
        }
    }
}
