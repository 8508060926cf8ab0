/*
 * Increments the shared selectedCount on the AI image maker activity, then opens the editor once
 * the count hits pendingRequest.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AiImageIncrementOnceRunnable implements Runnable {
    public final AiImageMakerActivity activity;

    public AiImageIncrementOnceRunnable(AiImageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AiImageMakerActivity aiImageMakerActivity = this.activity;
        Intrinsics.checkNotNullParameter(aiImageMakerActivity, "this$0");
        int selectedCount = aiImageMakerActivity.selectedCount + 1;
        aiImageMakerActivity.selectedCount = selectedCount;
        // Because the check is for equality, a count that has already passed pendingRequest never
        // opens the editor again; with a target of 1, the first run opens it.
        if (aiImageMakerActivity.pendingRequest == selectedCount) {
            aiImageMakerActivity.openEditor();
        }
    }
}
