package app.contentcreator.listeners;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

/**
 * Runnable that selects the poster language in PartnerCcTemplatePrerequisiteActivity's language
 * spinner. The list and the language value are both fixed at construction.
 */
public final class LanguageSpinnerSelector implements Runnable {
    public final List list;
    public final String posterLanguage;
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public LanguageSpinnerSelector(List list, String posterLanguage, PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity) {
        this.list = list;
        this.posterLanguage = posterLanguage;
        this.activity = partnerCcTemplatePrerequisiteActivity;
    }

    @Override
    public final void run() {
        // indexOf compares with equals, so the language must match a list entry exactly, including
        // case. A value that is not in the list gives -1 and leaves the spinner as it was. For
        // example, index 0 selects spinner row 1.
        int index = this.list.indexOf(this.posterLanguage);
        if (index >= 0) {
            // The spinner's first position is taken by its hint
            ((MaterialSpinner) this.activity._$_findCachedViewById(R.id.posterLanguageAdapter)).setSelection(index + 1);
        }
    }
}
