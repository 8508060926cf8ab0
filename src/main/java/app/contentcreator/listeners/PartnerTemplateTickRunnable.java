/*
 * Raises pageIndex on the activity by one and calls createTemplate when the new value is exactly
 * spinnerIndex.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

public final class PartnerTemplateTickRunnable implements Runnable {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerTemplateTickRunnable(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The counter lives on the activity, so every runnable here that increments it moves the
        // same total.
        int completed = ++this.activity.pageIndex;
        if (this.activity.spinnerIndex == completed) {
            this.activity.createTemplate();
        }
    }
}
