/*
 * Bumps the AI image maker activity's selectedCount by one and opens the editor when it equals
 * pendingRequest.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AiImageIncrementRunnable implements Runnable {
    public final AiImageMakerActivity activity;

    public AiImageIncrementRunnable(AiImageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AiImageMakerActivity aiImageMakerActivity = this.activity;
        Intrinsics.checkNotNullParameter(aiImageMakerActivity, "this$0");
        int selectedCount = aiImageMakerActivity.selectedCount + 1;
        aiImageMakerActivity.selectedCount = selectedCount;
        // With pendingRequest 4, runs one to three only count, the fourth opens the editor, and
        // later runs never match again.
        if (aiImageMakerActivity.pendingRequest == selectedCount) {
            aiImageMakerActivity.openEditor();
        }
    }
}
