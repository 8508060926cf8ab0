package app.contentcreator.listeners;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Preselects the poster size spinner entry for the "aspect_ratio" intent extra.
 */
public final class AspectRatioSpinnerSelector implements Runnable {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public AspectRatioSpinnerSelector(PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity) {
        this.activity = partnerCcTemplatePrerequisiteActivity;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        String aspectRatio = this.activity.getIntent().getStringExtra("aspect_ratio");
        // A missing extra throws NullPointerException here.
        Objects.requireNonNull(aspectRatio);
        // Starts at 0, so when subCategoryNames is null the first entry after the hint is selected.
        int index = 0;
        // Sizes in the spinner list are written as "w*h" instead of "w:h"
        String posterSize = StringsKt.replace(aspectRatio, ":", "*", false);
        List<String> posterSizeList = this.activity.getSubCategoryNames();
        if (posterSizeList != null) {
            index = posterSizeList.indexOf(posterSize);
        }
        if (index >= 0) {
            ((MaterialSpinner) this.activity._$_findCachedViewById(R.id.posterSizeSpinner)).setSelection(index + 1);
        }
    }
}
