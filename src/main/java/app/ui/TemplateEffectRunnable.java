/*
 * Marks one template's effect download as done. It stores the file path on the template, or null
 * with no file, and counts the completion on StoryFragment. When the completed count equals the
 * pending count, it invokes the callback. Several of these runnables share the fragment's two
 * counters, so the callback fires on the run that makes them equal.
 */
package app.ui;

import com.alvovan.adbanao.model.GetTemplatesModel;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateEffectRunnable implements Runnable {
    public final GetTemplatesModel    template;
    public final StoryFragment        this$0;

    public final kotlin.jvm.functions.Function0             $callback;
    public final File              $file;

    @Override  public final void run() {
        GetTemplatesModel getTemplatesModel                     = this.template;
        File                  file                                      = this.$file;
        StoryFragment         storyFragment                             =
                this.this$0;
        kotlin.jvm.functions.Function0                                function0                                 = this.$callback;

        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        Intrinsics.checkNotNullParameter(storyFragment, "this$0");
        Intrinsics.checkNotNullParameter(function0, "$callback");

        // A null file clears the effect on the template instead of skipping the update.
        getTemplatesModel.setEffect(file != null ? file.getPath() : null);

        // The download is counted even with a null file, so a failed download still lets the batch
        // finish; for example, with pendingDownloads at 3, the third run brings completedDownloads
        // to 3 and fires the callback.
        storyFragment.completedDownloads++;

        // Fire the callback once every template has been handled
        if (storyFragment.pendingDownloads == storyFragment
                .completedDownloads) {
            // The test is equality, so runs past the pending count do not fire the callback again.
            function0.invoke();
        }
    }

    public TemplateEffectRunnable(GetTemplatesModel template, File file, StoryFragment storyFragment,
                                  kotlin.jvm.functions.Function0 callback) {
        this.template = template;
        this.$file = file;
        this.this$0 = storyFragment;
        this.$callback = callback;
    }
}
