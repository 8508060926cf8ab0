/*
 * Sets up a template on the edit screen by calling prepareTemplate and then applyTemplate with the
 * same model.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateLoadRunnable implements Runnable {
    public final EditActivity activity;
    public final GetTemplatesModel templateModel;

    public TemplateLoadRunnable(EditActivity activity, GetTemplatesModel templateModel) {
        this.activity = activity;
        this.templateModel = templateModel;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both calls are static and take the activity explicitly; prepare always runs before
        // apply.
        EditActivity.prepareTemplate(activity, templateModel);
        EditActivity.applyTemplate(activity, templateModel);
    }
}
