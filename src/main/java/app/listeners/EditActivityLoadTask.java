/*
 * Runnable that starts template processing on the edit screen with false as the first argument. It
 * passes a TemplateProcessListener that wraps a TemplateReadyCallback bound to the same activity.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of Runnable */
public final class EditActivityLoadTask implements Runnable {
    public final EditActivity activity;

    public EditActivityLoadTask(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TemplateReadyCallback callback = new TemplateReadyCallback(this.activity);
        this.activity.processTemplate(false, new TemplateProcessListener(this.activity, callback));
    }
}
